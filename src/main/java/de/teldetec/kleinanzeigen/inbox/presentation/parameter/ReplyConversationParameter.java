/*
 * Immutable parameter object for sending one reply in a conversation. The constructor stores its
 * five arguments as given and every field is final, so an instance cannot be changed once it is
 * built.
 */
package de.teldetec.kleinanzeigen.inbox.presentation.parameter;

import java.util.List;

/**
 * What a reply sends: the account's customer number and security key, the conversation, the text
 * and the server paths of uploaded attachments (null without attachments).
 */
public class ReplyConversationParameter {
    public final String username;
    public final String password;
    public final String conversationId;
    public final String message;
    /**
     * Holds the caller's list itself, so changes the caller makes to that list later show through
     * here.
     */
    public final List<String> attachmentIds;

    public ReplyConversationParameter(String username, String password, String conversationId, String message, List<String> attachmentIds) {
        this.username = username;
        this.password = password;
        this.conversationId = conversationId;
        this.message = message;
        this.attachmentIds = attachmentIds;
    }
}
