/*
 * Dependency provider: each get() pulls the api from its provider and pairs it with a new mapper,
 * so every repository built here has its own mapper.
 */
package repository;

import android.content.Context;

import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;

import factory.AdResponseMapper;

import javax.inject.Provider;

/**
 * Builds a new AutoPushRepository on each get(). The context provider is kept but not needed.
 */
public final class AutoPushRepositoryModule implements Provider<AutoPushRepository> {

    public final Provider<TeldetecJsonApi> apiProvider;
    public final Provider<Context> contextProvider;

    public AutoPushRepositoryModule(Provider<TeldetecJsonApi> apiProvider, Provider<Context> contextProvider) {
        this.apiProvider = apiProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public AutoPushRepository get() {
        // Only apiProvider is queried on each call.
        return new AutoPushRepository(apiProvider.get(), new AdResponseMapper());
    }
}
