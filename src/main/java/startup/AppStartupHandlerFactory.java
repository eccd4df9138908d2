/*
 * Dependency injection provider that builds a new AppStartupHandler on every get call. At that
 * moment, not at construction, it pulls the context, preferences, analytics tracker and auth
 * service from their own providers.
 */
package startup;

import android.content.Context;

import app.account.CustCenterAuthService;
import app.account.CustCenterAuthServiceFactory;

import app.network.AppPreferences;

import app.tracking2.AnalyticsTracker;

import javax.inject.Provider;

/**
 * Implements the raw Provider, so get returns Object and callers cast the result to
 * AppStartupHandler.
 */
public final class AppStartupHandlerFactory implements Provider {
    public final Provider<Context> contextProvider;
    public final Provider<AppPreferences> preferencesProvider;
    public final Provider<AnalyticsTracker> analyticsProvider;
    public final Provider<CustCenterAuthService> sessionProvider;

    /**
     * The auth service factory is stored as the Provider of the auth service.
     */
    public AppStartupHandlerFactory(Provider<Context> contextProvider, Provider<AppPreferences> preferencesProvider,
                                    Provider<AnalyticsTracker> analyticsProvider, CustCenterAuthServiceFactory sessionProvider){

        this.contextProvider = contextProvider;
        this.preferencesProvider = preferencesProvider;
        this.analyticsProvider = analyticsProvider;
        this.sessionProvider = sessionProvider;
    }

    @Override
    public final Object get() {
        // Each dependency is fetched per call, so each provider decides whether instances are
        // shared between handlers.
        Context context = contextProvider.get();
        AppPreferences settings = preferencesProvider.get();
        AnalyticsTracker tracker = analyticsProvider.get();
        CustCenterAuthService session = sessionProvider.get();

        return new AppStartupHandler(context, settings, tracker, session);
    }
}
