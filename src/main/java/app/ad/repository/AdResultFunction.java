package app.ad.repository;

import api.ApiException;
import rx.Observable;
import rx.functions.Func1;
import app.serviceresult.ServiceResultBase;



import addetail.AdDetailData;



/**
 * maps an unsuccessful AdDetailData to an ApiException error
 */
public final class AdResultFunction implements Func1 {

    @Override
    public final Object call(final Object serviceResult) {
        // The cast fails for anything but AdDetailData. Success is read through the
        // ServiceResultBase view of it.
        final ServiceResultBase serviceResultBase = (AdDetailData) serviceResult;
        // On failure the chain ends with an ApiException. On success the same object passes
        // through unchanged.
        return !serviceResultBase.isSuccess()
                ? Observable.error(new ApiException(serviceResultBase))
                : Observable.just(serviceResultBase);
    }
}
