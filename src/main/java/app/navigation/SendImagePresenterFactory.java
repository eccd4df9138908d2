/*
 * Provider that assembles a SendImagePresenter from three injected providers. It asks each
 * provider for its value on every get call and passes the values to the constructor. The view is
 * left null for the caller to assign before any event arrives.
 */
package app.navigation;

import android.content.Context;

import javax.inject.Provider;

import app.tracking2.AnalyticsTracker;
import app.identity.InstallIdProvider;

public final class SendImagePresenterFactory implements Provider<SendImagePresenter> {

    public final Provider<AnalyticsTracker> trackerProvider;
    public final Provider<InstallIdProvider> storeProvider;
    public final Provider<Context> contextProvider;

    public SendImagePresenterFactory(final Provider<AnalyticsTracker> trackerProvider,
                                     final Provider<InstallIdProvider> storeProvider,
                                     final Provider<Context> contextProvider) {
        this.trackerProvider = trackerProvider;
        this.storeProvider = storeProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public final SendImagePresenter get() {
        final AnalyticsTracker tracker = trackerProvider.get();
        final InstallIdProvider store = storeProvider.get();
        final Context context = contextProvider.get();
        // Returns a new presenter on each call, so each caller keeps its own view and state.
        return new SendImagePresenter(tracker, store, context);
    }
}
