/*
 * Checks the response of an observe request. Only a response that reports success causes the
 * observed ad to be written to the local cache, and the response is then passed on. Any other
 * response ends the chain with an ApiException that carries it.
 */
package app.ad.repository;

import api.ApiException;
import rx.Observable;
import rx.functions.Func1;
import app.serviceresult.ServiceResultBase;



import observe.ObserveAdResponse;

import de.teldetec.kleinanzeigen.data.webservice.entity.ad.AdResult;

import java.util.ArrayList;



/**
 * stores the observed ad locally on success, otherwise maps the result to an ApiException error
 */
public final class CacheAdFunction implements Func1 {

    public final AdObserverHolder holder;
    public final AdResult adResult;

    public CacheAdFunction(AdObserverHolder holder, final AdResult adResult) {
        this.holder = holder;
        this.adResult = adResult;
    }

    @Override
    public final Object call(final Object serviceResult) {
        // Any input other than an ObserveAdResponse fails this cast with a ClassCastException.
        final ServiceResultBase serviceResultBase = (ObserveAdResponse) serviceResult;
        if (serviceResultBase.isSuccess()) {
            // saveAds takes a list, so the single ad is wrapped in a one-element list. The write
            // finishes before the success value is emitted.
            final ArrayList<AdResult> ads = new ArrayList<>(1);
            ads.add(adResult);
            holder.adCache.saveAds(ads);
            return Observable.just(serviceResultBase);
        }
        return Observable.error(new ApiException(serviceResultBase));
    }
}
