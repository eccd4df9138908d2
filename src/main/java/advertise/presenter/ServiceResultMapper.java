/*
 * For an ad being edited, type 0 picks one of four observables from two flags: whether the ad has
 * struct data, and whether upsell options are needed. It zips only the loaders that are needed, so
 * AdLoadSubscriber receives either an AdDraft or a plain AdResult. The login branch saves the
 * customer number in session preferences only when the response is logged in, and otherwise turns
 * the response into an ApiException error.
 */
package advertise.presenter;

import api.ApiException;
import rx.Observable;
import rx.functions.Func1;
import android.content.SharedPreferences;

import app.account.AccountDataLoader;
import addetail.AdDetailData;
import combiners.UpsellCombiner;
import login3.LoginResponse;
import app.service.StructBlocksApiHolder;
import app.service.StructBlocksCall;

import de.teldetec.kleinanzeigen.data.webservice.entity.ad.AdResult;

/**
 * One Func1 for two jobs, chosen by type: 0 turns loaded ad details into a single for the ad
 * form, and any other value stores the customer number after a login.
 */
public final class ServiceResultMapper implements Func1 {
    public final int type;
    public final Object value;

    public ServiceResultMapper(int i, Object obj) {
        this.type = i;
        this.value = obj;
    }

    @Override // functions.Transform
    public final Object call(Object obj) {
        int i = this.type;
        Object target = this.value;
        switch (i) {
            case 0:
                AdSubmitPresenter presenter = (AdSubmitPresenter) target;
                AdDetailData adDetailData = (AdDetailData) obj;
                AdResult adResult = adDetailData.getAdResult();
                boolean hasStructData = adResult.hasStructData();
                boolean autoPushActive = true;
                boolean needsUpsellOptions = false;
                // Options are needed when the first upsell is inactive, or when there are no
                // upsells and auto push is null or false. For example, no upsells and auto push
                // true gives false.
                if (adResult.hasAdUpsells()) {
                    if (!adResult.getAdUpsellList().get(0).isActive()) {
                        needsUpsellOptions = true;
                    }
                } else {
                    if (adResult.getAutoPushActive() == null || !adResult.getAutoPushActive().booleanValue()) {
                        autoPushActive = false;
                    }
                    needsUpsellOptions = !autoPushActive;
                }
                // The upload subscribers test the presenter's adResult.phone to decide whether to
                // set contactForceSync.
                adResult.phone = adResult.getContactValue();
                Observable call = presenter.upsellUseCase.getUpsellOptions(adResult.getPlaceId(), null);
                StructBlocksApiHolder structBlocksApiHolder = presenter.structBlocksUseCase;
                String placeId = adResult.getPlaceId();
                // defer postpones the struct blocks call until something subscribes, so it is not
                // made when the ad has no struct data.
                Observable create = Observable.defer(new StructBlocksCall(structBlocksApiHolder, placeId));
                // Each zip's order matches its combiner's casts: AdUpsellCombiner takes upsells
                // then blocks, and AdStructCombiner takes blocks then the ad.
                if (hasStructData && needsUpsellOptions) {
                    return Observable.zip(call, create, new AdUpsellCombiner(adResult));
                }
                if (hasStructData) {
                    return Observable.zip(create, Observable.just(adResult), new AdStructCombiner());
                }
                if (needsUpsellOptions) {
                    return Observable.zip(call, Observable.just(adResult), new UpsellCombiner());
                }
                // With neither flag set, the bare ad reaches AdLoadSubscriber's AdResult branch.
                return Observable.just(adResult);
            default:
                AccountDataLoader accountDataLoader = (AccountDataLoader) target;
                LoginResponse loginResponse = (LoginResponse) obj;
                Observable result;
                if (loginResponse.isLoggedIn()) {
                    String cusNo = loginResponse.serviceResult.loginResult.cusNo;
                    SharedPreferences.Editor editor = accountDataLoader.session.getPreferences().edit();
                    editor.putString("customerNumber", cusNo);
                    editor.apply();
                    result = Observable.just(loginResponse);
                } else {
                    // A failed login becomes an error signal, so downstream subscribers get
                    // onError instead of onNext.
                    result = Observable.error(new ApiException(loginResponse));
                }
                return result;
        }
    }
}
