/*
 * One class serves several screens. onRefresh checks the runtime type of the target and calls that
 * screen's presenter, and the type of the target also decides which click callback is meant. A
 * target that is none of the three fragments makes onRefresh do nothing.
 */
package handlers;

import de.teldetec.kleinanzeigen.savedsearches.presentation.view.fragment.SavedSearchesFragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import de.teldetec.kleinanzeigen.advertise.presentation.view.adapter.AutopushFrequencyViewHolder;
import de.teldetec.kleinanzeigen.myads.presentation.view.fragment.MyAdsFragment;
import de.teldetec.kleinanzeigen.myads.presentation.view.fragment.MyCreditsFragment;

/**
 * Callback built around one target: the pull-to-refresh of a list screen, or the row clicks of an
 * AutopushFrequencyAdapter (AutopushFrequencyClickListener reads the adapter from target).
 */
public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener, AutopushFrequencyViewHolder.ClickListener {

    public final Object target;

    public RefreshListener(Object target) {
        this.target = target;
    }

    @Override
    public void onRefresh() {
        // Each list screen needs its own branch here. An unknown target falls through all the
        // branches, so its pull starts no reload.
        if (target instanceof MyAdsFragment) {
            // A pull by the user, so the spinner is shown.
            ((MyAdsFragment) target).presenter.refresh(false);
        } else if (target instanceof MyCreditsFragment) {
            ((MyCreditsFragment) target).presenter.loadCredits();
        } else if (target instanceof SavedSearchesFragment) {
            ((SavedSearchesFragment) target).presenter.reload();
        }
    }
}
