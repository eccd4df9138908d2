package app.ad.repository;

import app.serviceresult.ServiceResultBase;

import errors.ApiException;

import singles.SuccessResult;

import observe.ObserveResult;

import de.teldetec.kleinanzeigen.data.webservice.entity.ad.AdResult;

import java.util.ArrayList;

import subscriber.RxSingles;

import functions.Transform;

/**
 * stores the observed ad locally on success, otherwise maps the result to an ApiException error
 */
public final class CacheAdFunction implements Transform {

    public final AdObserverHolder holder;
    public final AdResult adResult;

    public CacheAdFunction(AdObserverHolder holder, final AdResult adResult) {
        this.holder = holder;
        this.adResult = adResult;
    }

    @Override
    public final Object call(final Object serviceResult) {
        final ServiceResultBase serviceResultBase = (ObserveResult) serviceResult;
        if (serviceResultBase.isSuccess()) {
            // The ad is saved only after the server confirms the observe. A failed result saves
            // nothing and becomes an ApiException error. saveAds takes a list, hence the list of
            // one.
            final ArrayList<AdResult> ads = new ArrayList<>(1);
            ads.add(adResult);
            holder.adCache.saveAds(ads);
            return new SuccessResult<>(serviceResultBase);
        }
        return RxSingles.error(new ApiException(serviceResultBase));
    }
}
