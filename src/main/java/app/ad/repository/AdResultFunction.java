package app.ad.repository;

import app.serviceresult.ServiceResultBase;

import errors.ApiException;

import singles.SuccessResult;

import addetail.AdDetailData;

import subscriber.RxSingles;

import functions.Transform;

/**
 * maps an unsuccessful AdDetailData to an ApiException error
 */
public final class AdResultFunction implements Transform {

    @Override
    public final Object call(final Object serviceResult) {
        // The cast fails for anything but AdDetailData. Success is read through the
        // ServiceResultBase view of it.
        final ServiceResultBase serviceResultBase = (AdDetailData) serviceResult;
        // On failure the chain ends with an ApiException. On success the same object passes
        // through unchanged.
        return !serviceResultBase.isSuccess()
                ? RxSingles.error(new ApiException(serviceResultBase))
                : new SuccessResult<>(serviceResultBase);
    }
}
