package app.navigation;

import android.content.Context;

import app.tracking2.AnalyticsTracker;
import app.identity.InstallIdProvider;

/**
 * Each get() builds a new SendImagePresenter from the three providers. Nothing is cached, so every
 * instance needs its own view assigned.
 */
public final class SendImagePresenterFactory implements di.a_2 {

    public final di.a_2<AnalyticsTracker> trackerProvider;
    public final di.a_2<InstallIdProvider> storeProvider;
    public final di.a_2<Context> contextProvider;

    public SendImagePresenterFactory(final di.a_2<AnalyticsTracker> trackerProvider,
                                     final di.a_2<InstallIdProvider> storeProvider,
                                     final di.a_2<Context> contextProvider) {
        this.trackerProvider = trackerProvider;
        this.storeProvider = storeProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public final Object get() {
        final AnalyticsTracker tracker = trackerProvider.get();
        final InstallIdProvider store = storeProvider.get();
        final Context context = contextProvider.get();
        return new SendImagePresenter(tracker, store, context);
    }
}
