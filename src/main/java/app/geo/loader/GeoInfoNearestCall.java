package app.geo.loader;

import rx.functions.Func0;
import functions.AdClickService;


public final class GeoInfoNearestCall implements Func0 {
    public final GeoInfoLoaderContext provider;

    public final String latitude;
    public final String longitude;

    public GeoInfoNearestCall(GeoInfoLoaderContext provider, String latitude, String longitude) {
        this.provider = provider;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /**
     * Asks for geo infos nearest to the coordinates, with both id arguments null; the result
     * passes through an AdClickService built with the provider.
     */
    @Override
    public final Object call() {
        String latitude = this.latitude;
        String longitude = this.longitude;
        GeoInfoLoaderContext provider = this.provider;
        return provider.api.getGeoInfosAsync(null, null, latitude, longitude, "nearest", "insert").flatMap(new AdClickService(provider));
    }
}
