/*
 * Checks the reply to an ad submit and copies its result code, user message and ad details into a
 * new AdFormData. call only casts the reply's result base and delegates to the static
 * toAdFormData, which can also be used with an already typed result.
 */
package mapping;

import ad.AdAccountInfo;
import ad.AdServiceResult;

import api.ApiException;

import app.elvotec.AdFormData;
import app.serviceresult.ServiceResultBase;

import rx.Observable;
import rx.functions.Func1;

/**
 * Maps the reply of an ad submit (kind 1: InsertAd) to the ad data the form goes on with. A success
 * or a warning (code 10) is mapped; any other reply becomes an ApiException error.
 */
public final class ResultMapping implements Func1<ServiceResultBase, Observable<AdFormData>> {

    public final int kind;
    public final Object holder;

    public ResultMapping(int kind, Object holder) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public Observable<AdFormData> call(ServiceResultBase response) {
        // The cast expects the reply's result base to be an AdServiceResult; a null base passes
        // and leaves the ad fields unset.
        return toAdFormData(response, (AdServiceResult) response.getResultBase());
    }

    public static Observable<AdFormData> toAdFormData(ServiceResultBase response, AdServiceResult result) {
        // A warning still yields form data, so the form goes on with its code and message;
        // anything else becomes an ApiException.
        if (!(response.isSuccess() || response.isWarning())) {
            return Observable.error(new ApiException(response));
        }
        AdFormData data = new AdFormData();
        // The numeric code is kept as a string, so a warning of code 10 becomes "10".
        data.resultCode = String.valueOf(response.getResultCode());
        data.resultMessageUser = response.getResultMessageUser();
        // Each level may be missing; without an ad the data carries only the code and the user
        // message.
        AdAccountInfo ad = result != null && result.adResultSet != null ? result.adResultSet.ad : null;
        if (ad != null) {
            data.adNumber = ad.adnumber;
            data.password = ad.password;
            data.url = ad.url;
            data.customerId = ad.customerid;
            // proofreading arrives as a string and counts only when it is exactly "1";
            // customercreated is a Boolean, and null reads as false.
            data.proofreading = "1".equals(ad.proofreading);
            data.customerCreated = Boolean.TRUE.equals(ad.customercreated);
        }
        return Observable.just(data);
    }
}
