/*
 * Row tap handler for the inbox list: it passes the bound conversation and its current index to
 * the adapter's conversationClickListener, when one is set.
 */
package de;

import android.view.View;

import de.teldetec.kleinanzeigen.inbox.presentation.model.ConversationModel;
import de.teldetec.kleinanzeigen.inbox.presentation.view.adapter.InboxListAdapter;

/**
 * A tap on a conversation row, handed to the adapter's click listener.
 */
public final class ConversationRowClickListener implements View.OnClickListener {
    public final InboxListAdapter adapter;
    public final ConversationModel conversation;

    public ConversationRowClickListener(InboxListAdapter adapter, ConversationModel conversation) {
        this.adapter = adapter;
        this.conversation = conversation;
    }

    @Override
    public final void onClick(View view) {
        if (adapter.conversationClickListener != null) {
            // indexOf looks the position up when the click happens, so it stays correct after rows
            // move, and it gives -1 when the conversation is no longer in the list.
            adapter.conversationClickListener.onConversationClicked(conversation, adapter.conversations.indexOf(conversation));
        }
    }
}
