/*
 * Connects the inbox's pull-to-refresh to the presenter. Each pull calls loadConversations with
 * true, null and the fragment's current imageWidth.
 */
package listener;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import de.teldetec.kleinanzeigen.inbox.presentation.view.fragment.InboxListFragment;

/**
 * Pull-to-refresh of the inbox list reloads the first page.
 */
public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final InboxListFragment fragment;

    public RefreshListener(InboxListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.presenter.loadConversations(true, null, fragment.imageWidth);
    }
}
