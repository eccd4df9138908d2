/*
 * The RecyclerView calls this on every scroll step. It passes the last visible position and the
 * item count to the fragment, which decides whether to load, so no paging state lives here.
 */
package fragmentbase;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import de.teldetec.kleinanzeigen.ui.fragment.AbstractFavoriteAdsFragment;

/**
 * Loads the next page of favourites when the list is scrolled near its end.
 */
public final class ScrollListener extends RecyclerView.OnScrollListener {

    public final AbstractFavoriteAdsFragment fragment;

    public ScrollListener(AbstractFavoriteAdsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // The list uses a LinearLayoutManager.
        final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // onScrolled also fires for upward scrolls and for layout passes with dx and dy at 0.
        // loadMoreIfNeeded therefore receives repeated calls with the same numbers, for example
        // position 19 of 20 items, and has to tolerate them.
        fragment.loadMoreIfNeeded(layoutManager.findLastVisibleItemPosition(), layoutManager.getItemCount());
    }
}
