/*
 * Supplies a fresh PaymentRedirector on each get call. Each call asks the preferences provider and
 * the token API holder provider for an instance and hands both to the constructor, so no
 * redirector is shared and its mutable fields start unset. The ApiHolderFactory argument serves as
 * the Provider of TokenApiHolder.
 */
package app.payment;

import javax.inject.Provider;


import app.network.AppPreferences;

import app.service.ApiHolderFactory;
import app.service.TokenApiHolder;

import app.tracking2.AnalyticsTracker;

/** Creates {@link PaymentRedirector} instances. */
public final class PaymentRedirectorFactory implements Provider<PaymentRedirector> {

    public final Provider<AppPreferences> configProvider;
    public final Provider<AnalyticsTracker> sessionProvider;
    public final Provider<TokenApiHolder> serializerProvider;

    public PaymentRedirectorFactory(Provider<AppPreferences> configProvider,
            Provider<AnalyticsTracker> sessionProvider,
            ApiHolderFactory serializerProvider) {
        this.configProvider = configProvider;
        this.sessionProvider = sessionProvider;
        this.serializerProvider = serializerProvider;
    }

    @Override
    public final  PaymentRedirector get() {  AppPreferences sharedPreferences = configProvider.get();
        AnalyticsTracker analyticsTracker = sessionProvider.get();
        TokenApiHolder pageSerializer = serializerProvider.get();
        return new PaymentRedirector(sharedPreferences, pageSerializer);
    }
}
