/*
 * Injection provider over raw providers that assembles a GeoInfoLoaderContext.
 */
package app.events;

import android.content.Context;

import app.geo.loader.GeoInfoLoaderContext;
import app.geo.loader.GeoInformationMapper;

import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;

import javax.inject.Provider;

/**
 * Builds a new GeoInfoLoaderContext on every get() from the context, mapper and API providers.
 */
public final class EventSendTask implements Provider {

    public final Provider contextProvider;
    public final Provider mapperProvider;
    public final Provider apiProvider;
    /**
     * kind is stored but never read by get.
     */
    public final int kind;

    public EventSendTask(Provider contextProvider, Provider mapperProvider, Provider apiProvider, int kind) {
        this.contextProvider = contextProvider;
        this.mapperProvider = mapperProvider;
        this.apiProvider = apiProvider;
        this.kind = kind;
    }

    @Override
    public final Object get() {
        // Asks the providers in order, context, then mapper, then API, on each call. A wrong type
        // fails at the cast.
        return new GeoInfoLoaderContext((Context) contextProvider.get(), (GeoInformationMapper) mapperProvider.get(),
                (TeldetecJsonApi) apiProvider.get());
    }
}
