/*
 * Generic flatMap step over any ServiceResultBase answer: success passes the same object through
 * unchanged, anything else ends the stream with an error.
 */
package mappers;

import api.ApiException;

import app.serviceresult.ServiceResultBase;

import rx.Observable;
import rx.functions.Func1;

/**
 * Passes a successful answer on (used for the phone verification calls and for deleting a
 * contact); any other fails with an ApiException carrying the server's message.
 */
public final class ResponseMapper<T extends ServiceResultBase> implements Func1<T, Observable<T>> {

    @Override
    public Observable<T> call(T response) {
        if (response.isSuccess()) {
            return Observable.just(response);
        }
        // An answer lacking service info is not successful either; for it the flag given to
        // ApiException is true.
        return Observable.error(new ApiException(response, !response.hasServiceInfo()));
    }
}
