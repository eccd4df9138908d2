/*
 * Builds a SessionData on each get() call by pulling one value from each of four providers and
 * passing them to its constructor.
 */
package app.injection2;

import app.account.AccountServiceFactory;
import app.account.AccountServiceHolder;
import app.account.SubscriptionServiceFactory;
import app.account.SubscriptionServiceHolder;
import app.network.AppPreferences;
import app.tracking2.AnalyticsTracker;

import javax.inject.Provider;

public final class SessionDataFactory implements Provider {

    public final Provider<AppPreferences> configProvider;
    public final Provider<AnalyticsTracker> cacheProvider;
    public final Provider<SubscriptionServiceHolder> userProvider;
    public final Provider<AccountServiceHolder> sessionProvider;


    /**
     * The two service factories are stored in Provider fields, so each must itself be a Provider
     * of the matching holder type.
     */
    public SessionDataFactory(
        Provider<AppPreferences> config,
        Provider<AnalyticsTracker> cache,
        SubscriptionServiceFactory user,
        AccountServiceFactory session
    ) {
        this.configProvider = config;
        this.cacheProvider = cache;
        this.userProvider = user;
        this.sessionProvider = session;
    }

    /**
     * Providers are queried in argument order (config, cache, user, session), and a new
     * SessionData is made on every call.
     */
    @Override public SessionData get() {
        return new SessionData(configProvider.get(), cacheProvider.get(), userProvider.get(), sessionProvider.get());
    }
}
