package app.account;

import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;

import di.a_2;

public final class AccountServiceFactory implements a_2 {
    /**
     * Comes from the shared factory instance, which builds a new mapper on every get().
     */
    public final a_2<SubscriptionMapper> mapperProvider = SubscriptionMapperFactory.Holder.instance;
    public final a_2<TeldetecJsonApi> apiProvider;

    public AccountServiceFactory(a_2 apiProvider) {
        this.apiProvider = apiProvider;
    }

    @Override
    public final Object get() {
        return new AccountServiceHolder(mapperProvider.get(), apiProvider.get());
    }
}
