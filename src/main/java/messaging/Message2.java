/*
 * Gson model of a single message, as nested in Conversation.latestMessage: its text, created value
 * and flags for sender side, read state, attachments and system messages.
 */
package messaging;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class Message2 {

    @Expose
    @SerializedName("isFromMe")
    public boolean isFromMe;

    @Expose
    @SerializedName("message")
    public String message;

    @Expose
    @SerializedName("created")
    public long created;

    @Expose
    @SerializedName("isRead")
    public boolean isRead;

    @Expose
    @SerializedName("hasAttachments")
    public boolean hasAttachments;

    @Expose
    @SerializedName("isSystemMessage")
    public boolean isSystemMessage;
}
