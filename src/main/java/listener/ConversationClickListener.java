/*
 * Routes a tap on an inbox row by the presenter's editMode flag. In edit mode it goes to the
 * selection toggle shared with ConversationLongClickListener; otherwise it opens the conversation
 * screen.
 */
package listener;

import de.teldetec.kleinanzeigen.inbox.presentation.model.ConversationModel;
import de.teldetec.kleinanzeigen.inbox.presentation.view.activity.InboxConversationActivity;
import de.teldetec.kleinanzeigen.inbox.presentation.view.adapter.InboxListAdapter;
import de.teldetec.kleinanzeigen.inbox.presentation.view.fragment.InboxListFragment;

/**
 * A tap on a conversation: in selection mode it toggles the row, otherwise it opens the
 * conversation. Request code 1 brings back a removal from the conversation screen.
 */
public final class ConversationClickListener implements InboxListAdapter.ConversationClickListener {
    public final InboxListFragment fragment;

    public ConversationClickListener(InboxListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConversationClicked(ConversationModel conversation, int position) {
        // While editMode is on, taps only change the selection and never open a conversation.
        if (fragment.presenter.editMode) {
            ConversationLongClickListener.toggle(fragment, conversation, position);
            return;
        }
        // A conversation counts as unread when its newest message exists and was not sent by this
        // side. A conversation with no latest message is passed as read.
        boolean unread = conversation.latestMessage != null && !conversation.latestMessage.isSent;
        // Started for a result, so InboxListFragment receives the answer under request code 1. The
        // last flag is always false here.
        fragment.startActivityForResult(InboxConversationActivity.createIntent(fragment.getActivity(),
                conversation.conversationId, conversation.adId, unread, false), 1);
    }
}
