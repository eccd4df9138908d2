/*
 * Turns a raw API response into an Observable, choosing the mapping by kind and casting holder and
 * entity to the types that kind expects. A successful response yields one mapped value through
 * Observable.just. An unsuccessful one becomes Observable.error wrapping an ApiException built
 * from that response. A holder or entity of the wrong type fails with ClassCastException when call
 * runs.
 */
package app.service;

import api.ApiException;
import rx.Observable;
import rx.functions.Func1;
import app.attachment.ConversationList;
import app.autopush.AutoPushInfo;
import app.autopush.AutoPushResponse;
import app.credit.loader.CreditInfoLoader;
import app.elvotec.ElvoTecValue;


import inbox2.ConversationSource;

import messaging.ConversationResponse;

import credits.CreditsResponse;

import adnumber.AdNumberResponse;

import inboxmapper.InboxEntityMapper;



public final class ResultMapper implements Func1<Object, Observable<?>> {

    /**
     * Selects which mapping is applied to the holder:
     *  0 is for AdInfoApiHolder
     *  1 is for CreditInfoLoader
     *  any other value is for ConversationSource
     */
    public final int kind;

    public final Object holder;

    public ResultMapper(int kind, Object holder) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override public Observable<?> call(Object entity) {
        // Kinds other than 0 and 1, such as 2, match neither case and fall through to the
        // conversation mapping below.
        switch (this.kind) {
            case 0: {
                AdInfoApiHolder adHolder = (AdInfoApiHolder) this.holder;
                AdNumberResponse response = (AdNumberResponse) entity;
                adHolder.getClass(); // implicit nullcheck
                if (response.isValid() && response.isSuccess()) {
                    adHolder.source.getClass(); // implicit nullcheck
                    ElvoTecValue entry = new ElvoTecValue();
                    // The mapped value is an ElvoTecValue whose text is the ad number taken from
                    // serviceResult.adInfo.
                    entry.text = response.serviceResult.adInfo.adnumber;
                    return Observable.just(entry);
                } else {
                    return Observable.error(new ApiException(response));
                }
            }
            case 1: {
                CreditInfoLoader loader = (CreditInfoLoader) this.holder;
                AutoPushResponse response = (AutoPushResponse) entity;
                loader.getClass(); // implicit nullcheck
                // Unlike the other kinds, a successful response that lacks creditInfo also counts
                // as an error here.
                if (!response.isValid() || !response.isSuccess() || response.serviceResult.creditInfo == null) {
                    return Observable.error(new ApiException(response));
                }
                loader.lifecycleFragment.getClass(); // implicit nullcheck

                // Only autoPushCredit and autoPushState are copied from the AutoPushInfo into the
                // new CreditsResponse.
                CreditsResponse result = new CreditsResponse();
                AutoPushInfo info = response.serviceResult.creditInfo;
                result.autoPushCredit = info.autoPushCredit;
                result.autoPushState = info.autoPushState;
                return Observable.just(result);
            }
        }

        ConversationSource source = (ConversationSource) this.holder;
        ConversationResponse response = (ConversationResponse) entity;
        source.getClass(); // implicit nullcheck
        // This path judges the response by hasServiceInfo rather than isValid, and
        // InboxEntityMapper builds the ConversationList.
        if (response.hasServiceInfo() && response.isSuccess()) {
            source.source.getClass(); // implicit nullcheck
            ConversationList list = InboxEntityMapper.toConversationList(response);
            return Observable.just(list);
        } else {
            return Observable.error(new ApiException(response));
        }
    }
}
