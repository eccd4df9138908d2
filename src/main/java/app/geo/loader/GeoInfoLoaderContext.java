/*
 * Immutable bundle of the Android context, the geo mapper and the web API. The geo call objects
 * read its api field when they run and pass the whole context on to AdClickService.
 */
package app.geo.loader;

import android.content.Context;

import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;

/**
 * Use this context to access the managed objects.
 */
public final class GeoInfoLoaderContext {

    public final Context context;

    public final GeoInformationMapper mapper;

    public final TeldetecJsonApi api;

    public GeoInfoLoaderContext(Context context, GeoInformationMapper mapper, TeldetecJsonApi api) {
        this.context = context;
        this.mapper = mapper;
        this.api = api;
    }
}
