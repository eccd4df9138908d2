/*
 * Fetches one ad's detail for a given user and session. The request is made only when call() runs,
 * and it runs synchronously through the holder's API client. The result is then flattened through
 * AdResultFunction, which turns a deleted ad's result into an error.
 */
package app.ad.repository;

import rx.Observable;
import rx.functions.Func0;

import addetail.AdDetailData;


public final class AdDetailCall implements Func0 {

    public final String adNumber;
    public final String userId;
    public final String sessionToken;
    public final AdApiHolder holder;

    public AdDetailCall(AdApiHolder holder, String adNumber, String userId, String sessionToken) {
        this.holder = holder;
        this.adNumber = adNumber;
        this.userId = userId;
        this.sessionToken = sessionToken;
    }

    @Override
    public final Object call() {
        AdDetailData adDetail = holder.api.getAdDetail(adNumber, userId, sessionToken);
        return Observable.just(adDetail).flatMap(new AdResultFunction());
    }
}
