/*
 * Generic flatMap step for any ServiceResultBase reply: on success it emits the same object
 * unchanged, so later steps see the original response, and otherwise it ends the stream with an
 * error.
 */
package validation;

import api.ApiException;

import app.serviceresult.ServiceResultBase;

import rx.Observable;
import rx.functions.Func1;

/**
 * Passes a successful reply on; any other reply becomes an ApiException error carrying it.
 */
public final class ServiceResultCheck implements Func1<ServiceResultBase, Observable<ServiceResultBase>> {

    @Override
    public Observable<ServiceResultBase> call(ServiceResultBase response) {
        if (response.isSuccess()) {
            return Observable.just(response);
        }
        return Observable.error(new ApiException(response));
    }
}
