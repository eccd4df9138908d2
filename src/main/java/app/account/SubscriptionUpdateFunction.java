/*
 * When the user pulls to refresh, it expects its object to be a search results fragment. It
 * expands the app bar, may send a screen view hit, hides the no-results view and then asks the
 * fragment's component to refresh. When mapping, it turns an UpdateSubscriptionsResponse into a
 * one-item PrivacySettingsUpdate observable, or into an ApiException error.
 */
package app.account;

import api.ApiException;
import rx.functions.Func1;
import rx.Observable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import de.teldetec.kleinanzeigen.main.presentation.view.AbstractSearchResultsFragment;

import app.category2.CategoryResolver;
import privacymodel.PrivacySettingsUpdate;
import app.subscriptions2.UpdateSubscriptionsResponse;
import app.tracking2.AnalyticsTracker;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

/**
 * Serves both as the swipe-to-refresh listener of a search results fragment
 * and as the mapping of subscription update responses.
 */
public final class SubscriptionUpdateFunction implements Func1, SwipeRefreshLayout.OnRefreshListener {
    public final Object fragment;

    public SubscriptionUpdateFunction(Object fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        CategoryResolver res = ((AbstractSearchResultsFragment) fragment).component;
        AnalyticsTracker analytics = res.tracker;
        ((AbstractSearchResultsFragment) res.view).expandAppBar();
        // The screen view hit is sent only while locationEnabled is false. The screen value is set
        // on the tracker before sending so that the hit carries it.
        if (!analytics.locationEnabled) {
            Tracker tracker = analytics.tracker;
            tracker.set("&cd", "Search Result");
            tracker.send(new HitBuilders.ScreenViewBuilder().build());
        }

        ((AbstractSearchResultsFragment) res.view).setNoResultsVisible(false);
        // Refresh is requested last, after the app bar and the no-results view have been reset.
        res.refresh();

    }

    @Override
    public final Object call(Object result) {
        UpdateSubscriptionsResponse response = (UpdateSubscriptionsResponse) result;
        Observable single;
        // A failed response, or one without all three flags, fails. The flag tells ApiException
        // whether invalidity was the cause.
        if (response.hasCompleteSubscriptions()) {
            // Only the three flags of subscriptionsInfo are carried into the update.
            PrivacySettingsUpdate update = SubscriptionMapper.toSubscriptions(response.serviceResult.subscriptionsInfo);
            single = Observable.just(update);
        } else {
            // For example, a response without service info yields ApiException(response, true).
            single = Observable.error(new ApiException(response, !response.hasServiceInfo()));
        }
        return single;
    }
}
