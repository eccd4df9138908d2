package app.service;

import app.contacts.provider.ContactSource;
import app.contacts.provider.ContactSourceProvider;
import app.injection.TeldetecApiProvider;

import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;

import javax.inject.Provider;

public final class ApiHolderFactory implements Provider {

    public final Provider<ContactSource> sourceProvider;
    public final Provider<TeldetecJsonApi> apiProvider;


    public ApiHolderFactory(
        TeldetecApiProvider api
    ) {
        // The ContactSource provider is a shared static instance; only the API provider comes from
        // the caller.
        this.sourceProvider = ContactSourceProvider.Holder.instance;
        this.apiProvider = api;
    }

    /**
     * Every call builds a fresh TokenApiHolder.
     */
    @Override public TokenApiHolder get() {
        return new TokenApiHolder(sourceProvider.get(), apiProvider.get());
    }
}
