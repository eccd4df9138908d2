/*
 * Builds the unObserveAd request from account data, using the ad number together with the
 * account's customer number, security key and device id.
 */
package app.ad.repository;

import rx.functions.Func1;
import de.teldetec.kleinanzeigen.custcenter.domain.AccountData;


/**
 * maps account data to the api call that un-observes the ad
 */
public final class UnObserveAdFunction implements Func1 {
    public final AdWatchHolder holder;
    public final String adNumber;

    public UnObserveAdFunction(AdWatchHolder holder, final String adNumber) {
        this.holder = holder;
        this.adNumber = adNumber;
    }

    @Override
    public final Object call(final Object accountData) {
        AccountData account = (AccountData) accountData;
        return holder.api.unObserveAd(adNumber, account.customerNumber, account.securityKey, account.deviceId);
    }
}
