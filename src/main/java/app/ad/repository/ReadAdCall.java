package app.ad.repository;

import rx.Observable;
import rx.functions.Func0;

import addetail.AdDetailData;


public final class ReadAdCall implements Func0 {

    public final String adNumber;
    public final AdApiHolder holder;

    public ReadAdCall(AdApiHolder holder, String adNumber) {
        this.holder = holder;
        this.adNumber = adNumber;
    }

    @Override
    public final Object call() {
        // Sends only the ad number, with no user or session. A deleted ad's result is turned into
        // an error by AdResultFunction.
        AdDetailData adDetail = holder.api.readAd(adNumber);
        return Observable.just(adDetail).flatMap(new AdResultFunction());
    }

}
