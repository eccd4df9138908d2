/*
 * One object plays two roles: call() sends the request and passes itself to flatMap, so
 * call(response) then checks each reply. A success gives exactly one mapped value; a failure gives
 * an error and no value.
 */
package services;

import api.ApiException;

import app.account.SubscriptionMapper;
import app.account.SubscriptionServiceHolder;
import app.subscriptions2.GetSubscriptionsResponse;

import privacymodel.PrivacySettingsUpdate;

import rx.Observable;
import rx.functions.Func0;
import rx.functions.Func1;

/**
 * Reads the customer's mail subscriptions (CustCenterGetSubscriptions) when call() runs. An answer
 * with all three flags becomes a PrivacySettingsUpdate; any other fails with an ApiException.
 */
public final class NewsletterStatusRequest implements Func0<Observable<PrivacySettingsUpdate>>,
        Func1<GetSubscriptionsResponse, Observable<PrivacySettingsUpdate>> {

    public final SubscriptionServiceHolder service;
    public final String elmId;
    public final String securityKey;

    public NewsletterStatusRequest(SubscriptionServiceHolder service, String elmId, String securityKey) {
        this.service = service;
        this.elmId = elmId;
        this.securityKey = securityKey;
    }

    @Override
    public Observable<PrivacySettingsUpdate> call() {
        return service.api.custCenterGetSubscriptions(elmId, securityKey).flatMap(this);
    }

    @Override
    public Observable<PrivacySettingsUpdate> call(GetSubscriptionsResponse response) {
        // hasCompleteSubscriptions decides success; only then is subscriptionsInfo read from the
        // service result and mapped.
        if (response.hasCompleteSubscriptions()) {
            return Observable.just(SubscriptionMapper.toSubscriptions(response.serviceResult.subscriptionsInfo));
        }
        // The flag passed is true exactly when the reply lacks service info.
        return Observable.error(new ApiException(response, !response.hasServiceInfo()));
    }
}
