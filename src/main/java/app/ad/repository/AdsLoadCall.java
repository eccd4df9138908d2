/*
 * Loads one page of the ad list. The fields keep the search query, page size, page offset, sort
 * order, category and location, and call() passes them to getAds in that order. The response is
 * then flattened through AdsResultFunction, which is built from the same AdSource.
 */
package app.ad.repository;

import rx.Observable;
import rx.functions.Func0;

import ads.AdListResponse;

import mapping.AdsResultFunction;


public final class AdsLoadCall implements Func0 {

    public final String query;
    public final Integer pageSize;
    public final Integer pageOffset;
    public final String sortOrder;
    public final String category;
    public final String location;
    public final AdSource source;

    public AdsLoadCall(final AdSource source, final String query, final Integer pageSize, final Integer pageOffset, final String sortOrder, final String category, final String location) {
        this.source = source;
        this.query = query;
        this.pageSize = pageSize;
        this.pageOffset = pageOffset;
        this.sortOrder = sortOrder;
        this.category = category;
        this.location = location;
    }

    @Override
    public final Object call() {

        // The request runs synchronously inside call(), so it blocks whichever thread invokes it.
        AdListResponse adResult = source.api.getAds(query, pageSize, pageOffset, sortOrder, category, location);
        return Observable.just(adResult).flatMap(new AdsResultFunction(source));
    }
}
