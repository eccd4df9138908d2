/*
 * Passes taps on the select button of an inbox row to the adapter's selectionListener, together
 * with the conversation and a position fixed when this listener was made.
 */
package de;

import android.view.View;

import de.teldetec.kleinanzeigen.inbox.presentation.model.ConversationModel;
import de.teldetec.kleinanzeigen.inbox.presentation.view.adapter.InboxListAdapter;

/**
 * A tap on a row's select button, handed to the adapter's selection listener with the row's
 * position at bind time.
 */
public final class ConversationSelectButtonClickListener implements View.OnClickListener {
    public final InboxListAdapter adapter;
    public final ConversationModel conversation;
    /**
     * Captured when the row is bound; if rows are inserted or removed without rebinding, this
     * number can differ from the conversation's current index.
     */
    public final int position;

    public ConversationSelectButtonClickListener(InboxListAdapter adapter, ConversationModel conversation, int position) {
        this.adapter = adapter;
        this.conversation = conversation;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // The listener is read when the click happens, so nothing is sent while none is set.
        if (adapter.selectionListener != null) {
            adapter.selectionListener.onSelectionClicked(conversation, position);
        }
    }
}
