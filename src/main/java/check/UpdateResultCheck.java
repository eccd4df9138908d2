/*
 * Rx mapping step for an ad update: it hands the UpdateAdResponse and its serviceResult to
 * ResultMapping.toAdFormData, which builds the Observable of AdFormData.
 */
package check;

import adupdate.UpdateAdResponse;

import app.elvotec.AdFormData;

import mapping.ResultMapping;

import rx.Observable;
import rx.functions.Func1;

/**
 * Maps the reply of UpdateAd like an insert reply (see ResultMapping).
 */
public final class UpdateResultCheck implements Func1<UpdateAdResponse, Observable<AdFormData>> {

    public final Object holder;

    public UpdateResultCheck(Object holder) {
        this.holder = holder;
    }

    @Override
    public Observable<AdFormData> call(UpdateAdResponse response) {
        // The response must be non-null, since its serviceResult is read before the call.
        return ResultMapping.toAdFormData(response, response.serviceResult);
    }
}
