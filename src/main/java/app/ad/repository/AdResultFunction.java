package app.ad.repository;

import api.ApiException;
import rx.Observable;
import rx.functions.Func1;
import app.serviceresult.ServiceResultBase;



import addetail.AdDetailData;



/**
 * maps an AdDetailData of a deleted ad (402) to an ApiException error
 */
public final class AdResultFunction implements Func1 {

    @Override
    public final Object call(final Object serviceResult) {
        // The cast fails for anything but AdDetailData. Success is read through the
        // ServiceResultBase view of it.
        final ServiceResultBase serviceResultBase = (AdDetailData) serviceResult;
        // For a deleted ad the chain ends with an ApiException. Any other answer passes through
        // unchanged, so that handleAdResult shows its error.
        return serviceResultBase.getResultCode() == 402L
                ? Observable.error(new ApiException(serviceResultBase))
                : Observable.just(serviceResultBase);
    }
}
