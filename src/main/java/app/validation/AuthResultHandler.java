/*
 * Rx flatMap step that maps an authentication response to an AuthResult whose re-login flag is set
 * whenever the response is not authenticated.
 */
package app.validation;

import app.domain.AuthResult;

import calrovia.AuthenticateResponse;

import rx.Observable;
import rx.functions.Func1;

/**
 * Turns the answer of CustCenterAuthenticate into an AuthResult: a new login is required unless
 * the answer holds the account keys.
 */
public final class AuthResultHandler implements Func1<AuthenticateResponse, Observable<AuthResult>> {

    @Override
    public Observable<AuthResult> call(AuthenticateResponse response) {
        AuthResult result = new AuthResult();
        // For example, a response reporting isAuthenticated() false yields reloginRequired true.
        result.reloginRequired = !response.isAuthenticated();
        // Always emits exactly one result and never an error, whatever the response says.
        return Observable.just(result);
    }
}
