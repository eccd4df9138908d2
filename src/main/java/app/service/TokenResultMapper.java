package app.service;

import app.auth.LoginResponse;
import app.elvotec.ElvoTecLabel;

import apierror.ApiException;
import result.SuccessResult;

import subscriber.RxSingles;

import functions.Transform;

public final class TokenResultMapper implements Transform<LoginResponse, RxSingles> {

    public final TokenApiHolder tokenHolder;

    public TokenResultMapper(TokenApiHolder holder) {
        this.tokenHolder = holder;
    }

    /**
     * A null entity throws NullPointerException. An invalid or unsuccessful response becomes an
     * ApiException error, and only the token text is kept.
     */
    @Override public RxSingles call(LoginResponse entity) {
        this.tokenHolder.getClass(); // implicit nullcheck
        if (entity.isValid() && entity.isSuccess()) {
            // Checked only on success, so a missing source goes unnoticed for failed logins.
            this.tokenHolder.source.getClass(); // implicit nullcheck
            ElvoTecLabel block = new ElvoTecLabel();
            block.text = entity.serviceResult.tokenInfo.token;
            return new SuccessResult<>(block);
        } else {
            return RxSingles.error(new ApiException(entity));
        }
    }
}
