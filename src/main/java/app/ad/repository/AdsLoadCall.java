package app.ad.repository;

import singles.SuccessResult;

import adlist.AdResult2;

import mapping.AdsResultFunction;

import functions.Task;

public final class AdsLoadCall implements Task {

    public final String query;
    /**
     * These are boxed Integers, so page size and offset may be null. They are passed to getAds
     * unchanged.
     */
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

        AdResult2 adResult = source.api.getAds(query, pageSize, pageOffset, sortOrder, category, location);
        // AdsResultFunction gets the whole source, not just the api, so it also has the
        // preferences and context.
        return new SuccessResult<>(adResult).flatMap(new AdsResultFunction(source));
    }
}
