/*
 * Provider that builds a new AccountServiceHolder on each get(). It pairs a SubscriptionMapper
 * from the shared SubscriptionMapperFactory instance with the API that the injected provider
 * returns.
 */
package app.account;

import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;

import javax.inject.Provider;

public final class AccountServiceFactory implements Provider {
    public final Provider<SubscriptionMapper> mapperProvider = SubscriptionMapperFactory.Holder.instance;
    public final Provider<TeldetecJsonApi> apiProvider;

    public AccountServiceFactory(Provider apiProvider) {
        this.apiProvider = apiProvider;
    }

    @Override
    public final Object get() {
        return new AccountServiceHolder(mapperProvider.get(), apiProvider.get());
    }
}
