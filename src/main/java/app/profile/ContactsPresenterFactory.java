package app.profile;

import app.account.CustCenterAuthServiceFactory;
import app.account.CustCenterAuthService;
import app.account.NewsletterApiHolder;
import app.account.NewsletterServiceFactory;
import app.account.SubscriptionHolder;
import app.account.SubscriptionHolderFactory;
import app.module.AppModule;
import app.network.AppPreferences;
import app.tracking2.AnalyticsTracker;
import app.util.PhoneLinkifier;

/**
 * Every get() builds a new ContactsPresenter; this class keeps no instance.
 */
public final class ContactsPresenterFactory implements di.a_2 {

    public final di.a_2<AnalyticsTracker> trackerProvider;
    public final di.a_2<AppPreferences> storeProvider;
    public final di.a_2<PhoneLinkifier> repositoryProvider;
    public final di.a_2<SubscriptionHolder> contactsApiProvider;
    public final di.a_2<NewsletterApiHolder> locationServiceProvider;
    public final di.a_2<CustCenterAuthService> phoneServiceProvider;

    /**
     * The parameter order differs from ContactsPresenter's constructor. get() maps each provider
     * explicitly.
     */
    public ContactsPresenterFactory(di.a_2 storeProvider,
                                    di.a_2 repositoryProvider,
                                    AppModule.AnalyticsTrackerFactory trackerProvider,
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
        // Argument order must match ContactsPresenter(store, linkifier, tracker, contacts API,
        // newsletter holder, auth service). The linkifier comes from repositoryProvider.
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
