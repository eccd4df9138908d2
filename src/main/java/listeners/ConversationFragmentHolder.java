/*
 * Registers the InboxConversationFragment as the InboxMessageAdapter's message callback. The
 * reference is fixed at construction, so one holder serves one fragment instance.
 */
package listeners;

import de.InboxMessageAdapter;
import de.teldetec.kleinanzeigen.inbox.presentation.view.fragment.InboxConversationFragment;

/**
 * The conversation screen as the handler of picture clicks in its messages: they open the image
 * grid of the conversation's messages.
 */
public final class ConversationFragmentHolder implements InboxMessageAdapter.InboxMessageCallback {

    public final InboxConversationFragment fragment;

    public ConversationFragmentHolder(InboxConversationFragment fragment) {
        this.fragment = fragment;
    }
}
