/*
 * A Func1 step that turns a LoginResponse into a one-item Observable when isLoggedIn holds.
 * Otherwise it gives an error Observable whose ApiException carries the response and a flag that
 * is true when the response has no service info.
 */
package login;

import api.ApiException;

import login3.LoginResponse;

import rx.Observable;
import rx.functions.Func1;

/**
 * Checks the answer of FacebookLogin: a logged-in answer is passed on, any other fails with an
 * ApiException carrying the server's message.
 */
public final class LoginResponseCheck implements Func1<LoginResponse, Observable<LoginResponse>> {

    @Override
    public Observable<LoginResponse> call(LoginResponse response) {
        // response must not be null, because it is read at once.
        if (response.isLoggedIn()) {
            return Observable.just(response);
        }
        return Observable.error(new ApiException(response, !response.hasServiceInfo()));
    }
}
