/*
 * Dependency provider: each get() asks both providers anew and builds a fresh AdResponseMapper, so
 * no mapper is shared between two repositories built here.
 */
package repository;

import android.content.Context;

import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;

import factory.AdResponseMapper;

import javax.inject.Provider;

/**
 * Builds a new AdListRepository on each get().
 */
public final class AdRepositoryModule implements Provider<AdListRepository> {

    public final Provider<TeldetecJsonApi> apiProvider;
    public final Provider<Context> contextProvider;

    public AdRepositoryModule(Provider<TeldetecJsonApi> apiProvider, Provider<Context> contextProvider) {
        this.apiProvider = apiProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public AdListRepository get() {
        // The mapper has no provider of its own and is always made with its no-argument
        // constructor.
        return new AdListRepository(apiProvider.get(), new AdResponseMapper(), contextProvider.get());
    }
}
