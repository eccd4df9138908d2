package app.account;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import de.teldetec.kleinanzeigen.main.presentation.view.AbstractSearchResultsFragment;

import app.category2.CategoryResolver;
import app.domain.PrivacySettingsUpdate;
import app.errors.ApiException2;
import app.subscriptions2.UpdateSubscriptionsResponse;
import app.tracking2.AnalyticsTracker;

/**
 * Serves both as the swipe-to-refresh listener of a search results fragment
 * and as the mapping of subscription update responses.
 */
public final class SubscriptionUpdateFunction implements wj.e_2, SwipeRefreshLayout.OnRefreshListener {
    public final Object fragment;

    public SubscriptionUpdateFunction(Object fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        // fragment must be an AbstractSearchResultsFragment here, or the cast throws.
        CategoryResolver res = ((AbstractSearchResultsFragment) fragment).component;
        AnalyticsTracker analytics = res.analytics;
        ((AbstractSearchResultsFragment) res.fragment).onRefreshStarted();
        // A screen view is sent only while tracking is enabled. The screen name is set before the
        // hit is sent.
        if (!analytics.trackingDisabled) {
            i5.g_2 tracker = analytics.tracker;
            tracker.C("&cd", "Search Result");
            tracker.x(new i5.e_2().a());
        }

        ((AbstractSearchResultsFragment) res.fragment).setNoResultsVisible(false);
        // The no-results view is hidden before the reload starts.
        res.reloadSearch();

    }

    @Override
    public final Object call(Object result) {
        UpdateSubscriptionsResponse response = (UpdateSubscriptionsResponse) result;
        rj.b_2 single;
        // An invalid response, or one without a result, fails. The flag tells ApiException2
        // whether invalidity was the cause.
        if (response.isValid() && response.hasResult()) {
            PrivacySettingsUpdate update = SubscriptionMapper.toSubscriptions(response.serviceResult.subscriptionsInfo);
            single = new bk.h_2<>(update);
        } else {
            single = rj.b_2.b(new ApiException2(response, !response.isValid()));
        }
        return single;
    }
}
