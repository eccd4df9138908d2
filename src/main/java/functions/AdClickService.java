/*
 * Acts as an RxJava Func1 that suits flatMap. call casts its argument to GeoInfoResponse, maps it
 * with GeoInformationMapper, and wraps the result in a one-item Observable.
 */
package functions;

import rx.Observable;
import rx.functions.Func1;

import app.geo.loader.GeoInfoLoaderContext;
import app.geo.loader.GeoInformationMapper;

import geoinfo.GeoInfoResponse;

/**
 * Turns a GetGeoInfos response into the location list of the app.
 */
public final class AdClickService implements Func1 {

    public final GeoInfoLoaderContext provider;

    public AdClickService(GeoInfoLoaderContext provider) {
        this.provider = provider;
    }

    @Override
    public final Object call(Object response) {
        // An argument that is not a GeoInfoResponse throws ClassCastException, and that exception
        // ends up on the stream's error path.
        return Observable.just(GeoInformationMapper.toGeoInformationModel((GeoInfoResponse) response));
    }
}
