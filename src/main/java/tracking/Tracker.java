/*
 * A Func1 shaped for flatMap: it turns a failed authenticate answer into an error signal, so
 * subscribers see the failure through onError instead of inspecting the response.
 */
package tracking;

import api.ApiException;

import calrovia.AuthenticateResponse;

import rx.Observable;
import rx.functions.Func1;

/**
 * Checks the answer of CustCenterAuthenticate for the email login (kind 1): a successful answer is
 * passed on, any other fails with an ApiException that carries the server's message and result
 * code.
 */
public final class Tracker implements Func1<AuthenticateResponse, Observable<AuthenticateResponse>> {

    public final int kind;

    public Tracker(int kind) {
        this.kind = kind;
    }

    @Override
    public Observable<AuthenticateResponse> call(AuthenticateResponse response) {
        if (response.isSuccess()) {
            return Observable.just(response);
        }
        // The second argument is true exactly when the answer carries no service info.
        return Observable.error(new ApiException(response, !response.hasServiceInfo()));
    }
}
