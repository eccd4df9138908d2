/*
 * As a Func1 that returns an Observable, it turns each response into either a one-item stream of
 * that same response or a failing stream with an ApiException built from it.
 */
package app.login;

import android.content.SharedPreferences;

import api.ApiException;

import app.account.AccountDataLoader;

import calrovia.AuthenticateResponse;

import rx.Observable;
import rx.functions.Func1;

/**
 * Checks the answer of logging in again with the stored password: only an answer with the account
 * keys is passed on, and its customer number is stored; any other becomes an ApiException error.
 */
public final class AuthResponseCheck implements Func1<AuthenticateResponse, Observable<AuthenticateResponse>> {

    public final AccountDataLoader loader;

    public AuthResponseCheck(AccountDataLoader loader) {
        this.loader = loader;
    }

    @Override
    public Observable<AuthenticateResponse> call(AuthenticateResponse response) {
        if (response.isAuthenticated()) {
            SharedPreferences.Editor editor = loader.session.getPreferences().edit();
            editor.putString("customerNumber", response.serviceResult.authenticateResult.cusNo);
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so the number can be read before the response is emitted.
            editor.apply();
            return Observable.just(response);
        }
        return Observable.error(new ApiException(response));
    }
}
