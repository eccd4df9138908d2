package app.ad.repository;

import singles.SuccessResult;

import addetail.AdDetailData;

import functions.Task;

public final class ReadAdCall implements Task {

    public final String adNumber;
    public final AdApiHolder holder;

    public ReadAdCall(AdApiHolder holder, String adNumber) {
        this.holder = holder;
        this.adNumber = adNumber;
    }

    @Override
    public final Object call() {
        // Sends only the ad number, with no user or session. An unsuccessful result is turned into
        // an error by AdResultFunction.
        AdDetailData adDetail = holder.api.readAd(adNumber);
        return new SuccessResult<>(adDetail).flatMap(new AdResultFunction());
    }

}
