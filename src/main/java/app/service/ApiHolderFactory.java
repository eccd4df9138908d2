package app.service;

import factory.AdResponseMapper;
import factory.InstanceSupplier;

import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;

import javax.inject.Provider;

public final class ApiHolderFactory implements Provider {

    public final Provider<AdResponseMapper> sourceProvider;
    public final Provider<TeldetecJsonApi> apiProvider;


    public ApiHolderFactory(
        Provider<TeldetecJsonApi> api
    ) {
        // The AdResponseMapper provider is a shared static instance; only the API provider comes from
        // the caller.
        this.sourceProvider = InstanceSupplier.Holder.INSTANCE;
        this.apiProvider = api;
    }

    /**
     * Every call builds a fresh TokenApiHolder.
     */
    @Override public TokenApiHolder get() {
        return new TokenApiHolder(sourceProvider.get(), apiProvider.get());
    }
}
