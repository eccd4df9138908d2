/*
 * Handles a row's select button and holds the toggle step that ConversationClickListener also
 * calls in edit mode. The first selection switches on editMode and disables pull-to-refresh. Every
 * selection then flips the row, redraws it, recounts, and updates the toolbar from the adapter's
 * state.
 */
package listener;

import de.teldetec.kleinanzeigen.inbox.presentation.model.ConversationModel;
import de.teldetec.kleinanzeigen.inbox.presentation.view.adapter.InboxListAdapter;
import de.teldetec.kleinanzeigen.inbox.presentation.view.fragment.InboxListFragment;

import app.navigation.InboxListPresenter;

/**
 * A tap on a row's select button enters selection mode if needed and toggles that row.
 */
public final class ConversationLongClickListener implements InboxListAdapter.SelectionListener {
    public final InboxListFragment fragment;

    public ConversationLongClickListener(InboxListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSelectionClicked(ConversationModel conversation, int position) {
        InboxListPresenter presenter = fragment.presenter;
        // Only the first selection switches the mode. Later taps while editMode is on go straight
        // to toggle.
        if (!presenter.editMode) {
            presenter.editMode = true;
            fragment.setRefreshEnabled(false);
        }
        toggle(fragment, conversation, position);
    }

    /**
     * Flips the row's selection with its animation flag set, recounts and updates the toolbar.
     */
    public static void toggle(InboxListFragment fragment, ConversationModel conversation, int position) {
        InboxListAdapter adapter = fragment.adapter;
        // The new state is the inverse of isActive, so a second tap on the same row undoes the
        // first.
        conversation.setStatusFlags(!conversation.isActive(), true);
        adapter.notifyItemChanged(position);
        // The recount runs after the row has changed and before updateToolbar, so the toolbar is
        // updated from the new selection.
        adapter.updateSelectedCount();
        fragment.updateToolbar();
    }
}
