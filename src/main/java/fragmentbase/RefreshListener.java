/*
 * Adapts the SwipeRefreshLayout callback to the fragment given at construction: each pull calls
 * refreshFavorites on it, and this class keeps no state of its own.
 */
package fragmentbase;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import de.teldetec.kleinanzeigen.ui.fragment.AbstractFavoriteAdsFragment;

/**
 * Pull-to-refresh of the favourites list reloads them from the server.
 */
public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final AbstractFavoriteAdsFragment fragment;

    public RefreshListener(AbstractFavoriteAdsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        fragment.refreshFavorites();
    }
}
