/*
 * Maps a LoginResponse to an ElvoTecLabel carrying the login token, or to an error Observable
 * wrapping ApiException when the response is invalid or unsuccessful.
 */
package app.service;

import api.ApiException;
import rx.Observable;
import rx.functions.Func1;
import app.auth.LoginResponse;
import app.elvotec.ElvoTecLabel;




public final class TokenResultMapper implements Func1<LoginResponse, Observable<ElvoTecLabel>> {

    public final TokenApiHolder tokenHolder;

    public TokenResultMapper(TokenApiHolder holder) {
        this.tokenHolder = holder;
    }

    @Override public Observable<ElvoTecLabel> call(LoginResponse entity) {
        // The mapper is null-checked only on the success path, so a failed response with a null
        // mapper still yields ApiException.
        this.tokenHolder.getClass(); // implicit nullcheck
        if (entity.isValid() && entity.isSuccess()) {
            this.tokenHolder.source.getClass(); // implicit nullcheck
            ElvoTecLabel block = new ElvoTecLabel();
            block.text = entity.serviceResult.tokenInfo.token;
            return Observable.just(block);
        } else {
            return Observable.error(new ApiException(entity));
        }
    }
}
