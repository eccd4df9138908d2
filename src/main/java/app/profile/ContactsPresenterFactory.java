/*
 * Builds a fresh ContactsPresenter on each get() call, asking each of its six providers for an
 * instance at that moment, so the presenter receives whatever those providers return then. The
 * class implements the raw Provider type, so get() returns Object and callers must cast.
 */
package app.profile;

import javax.inject.Provider;
import app.account.CustCenterAuthServiceFactory;
import app.account.CustCenterAuthService;
import app.account.NewsletterApiHolder;
import app.account.NewsletterServiceFactory;
import app.account.SubscriptionHolder;
import app.account.SubscriptionHolderFactory;
import app.injection3.AppComponent;
import app.network.AppPreferences;
import app.tracking2.AnalyticsTracker;
import app.util.PhoneLinkifier;

public final class ContactsPresenterFactory implements Provider {

    public final Provider<AnalyticsTracker> trackerProvider;
    public final Provider<AppPreferences> storeProvider;
    public final Provider<PhoneLinkifier> repositoryProvider;
    public final Provider<SubscriptionHolder> contactsApiProvider;
    public final Provider<NewsletterApiHolder> locationServiceProvider;
    public final Provider<CustCenterAuthService> phoneServiceProvider;

    /**
     * The first two providers arrive raw and are stored in typed fields unchecked, so a provider
     * that yields the wrong type fails with ClassCastException only when get() runs.
     */
    public ContactsPresenterFactory(Provider storeProvider,
                                    Provider repositoryProvider,
                                    AppComponent.AnalyticsTrackerProvider trackerProvider,
                                    SubscriptionHolderFactory contactsApiProvider,
                                    NewsletterServiceFactory locationServiceProvider,
                                    CustCenterAuthServiceFactory phoneServiceProvider
    ) {
        this.storeProvider = storeProvider;
        this.repositoryProvider = repositoryProvider;
        this.trackerProvider = trackerProvider;
        this.contactsApiProvider = contactsApiProvider;
        this.locationServiceProvider = locationServiceProvider;
        this.phoneServiceProvider = phoneServiceProvider;
    }

    @Override
    public Object get() {
        // Arguments follow the presenter constructor's order: the store, the PhoneLinkifier
        // source, the tracker, then the three service holders.
        return new ContactsPresenter(
                storeProvider.get(),
                repositoryProvider.get(),
                trackerProvider.get(),
                contactsApiProvider.get(),
                locationServiceProvider.get(),
                phoneServiceProvider.get()
        );
    }
}
