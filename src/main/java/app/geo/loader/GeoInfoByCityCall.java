/*
 * Deferred geo lookup by city: call() passes the stored city and suburb ids to getGeoInfosAsync,
 * with the three middle arguments null. The response is flat-mapped through an AdClickService
 * built on the shared loader context.
 */
package app.geo.loader;

import rx.functions.Func0;
import functions.AdClickService;


public final class GeoInfoByCityCall implements Func0 {
    public final GeoInfoLoaderContext provider;

    public final String cityId;
    public final String subUrbId;

    public final String zipCodeId;

    public GeoInfoByCityCall(GeoInfoLoaderContext provider, String cityId, String subUrbId) {
        this.provider = provider;
        this.cityId = cityId;
        this.subUrbId = subUrbId;
        // The only constructor leaves the zip code id null, so every request sends a null zip code
        // id.
        this.zipCodeId = null;
    }

    @Override
    public final Object call() {
        String cityId = this.cityId;
        String subUrbId = this.subUrbId;
        String zipCodeId = this.zipCodeId;
        GeoInfoLoaderContext provider = this.provider;
        return provider.api.getGeoInfosAsync(cityId, subUrbId, null, null, null, zipCodeId).flatMap(new AdClickService(provider));
    }
}
