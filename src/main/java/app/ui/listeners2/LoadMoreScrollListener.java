/*
 * Scroll listener that asks the more-ads loader for further ads of the fragment's customer when
 * the list nears its end.
 */
package app.ui.listeners2;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ad.contact.MoreAdsLoader;
import de.teldetec.kleinanzeigen.addetail.presentation.view.fragment.AbstractMoreAdsFromCustomerFragment;

public final class LoadMoreScrollListener extends RecyclerView.OnScrollListener
{
    public final AbstractMoreAdsFromCustomerFragment fragment;

    public LoadMoreScrollListener(AbstractMoreAdsFromCustomerFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int i, int j) {
        LinearLayoutManager layoutManager = (LinearLayoutManager)recyclerView.getLayoutManager();

        // Loads when fewer than five items lie past the last visible one and hasMore is true: with
        // 40 items and position 36 visible, 40 - 36 = 4 triggers a load, while at position 35 the
        // difference is 5 and nothing happens.
        if (layoutManager.getItemCount() - layoutManager.findLastVisibleItemPosition() < 5 &&
                this.fragment.adPresenter.hasMore) {
            AbstractMoreAdsFromCustomerFragment fragment = this.fragment;
            MoreAdsLoader presenter = fragment.adPresenter;

            String customerNumber = fragment.getCustomerNumber();
            presenter.loadAds(customerNumber, false);
        }
    }
}
