/*
 * Holds the conversation fragment that a message list belongs to; it has no behaviour of its own.
 */
package callbacks;

import de.teldetec.kleinanzeigen.inbox.presentation.view.fragment.InboxConversationFragment;

/**
 * Ties a conversation's message list to the screen that shows it.
 */
public final class ConversationCallback {

    public final InboxConversationFragment fragment;

    public ConversationCallback(InboxConversationFragment fragment) {
        this.fragment = fragment;
    }
}
