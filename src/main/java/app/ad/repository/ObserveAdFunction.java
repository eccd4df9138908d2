/*
 * Starts observing an ad from account data. It calls observeAd with the stored ad's number and the
 * account's customer number, security key and device id, which yields the kind of response that
 * CacheAdFunction checks.
 */
package app.ad.repository;

import rx.functions.Func1;
import de.teldetec.kleinanzeigen.custcenter.domain.AccountData;
import de.teldetec.kleinanzeigen.data.webservice.entity.ad.AdResult;


/**
 * maps account data to the api call that observes the ad
 */
public final class ObserveAdFunction implements Func1 {
    public final AdObserverHolder holder;
    public final AdResult adResult;

    public ObserveAdFunction(AdObserverHolder holder, final AdResult adResult) {
        this.holder = holder;
        this.adResult = adResult;
    }

    @Override
    public final Object call(final Object accountData) {
        // The input must be an AccountData, otherwise the cast fails.
        AccountData account = (AccountData) accountData;
        return holder.api.observeAd(adResult.getAdNumber(), account.customerNumber, account.securityKey, account.deviceId);
    }
}
