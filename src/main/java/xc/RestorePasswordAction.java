/*
 * One object plays two roles. As a Func0 it starts the request for the stored email, and as a
 * Func1 it maps the reply, because call() passes this to flatMap.
 */
package xc;

import api.ApiException;

import app.account.AuthApiHolder;

import calrovia.SendPasswordResponse;

import de.teldetec.kleinanzeigen.data.webservice.model.authentication.BaseAuthenticateResultModel;

import rx.Observable;
import rx.functions.Func0;
import rx.functions.Func1;

/**
 * Asks the server to send a new password to the email (CustCenterSendPassword). The request is
 * made only when call() runs. A successful answer becomes a BaseAuthenticateResultModel with the
 * server's success flag and message; any other answer fails with an ApiException.
 */
public final class RestorePasswordAction implements Func0<Observable<BaseAuthenticateResultModel>>,
        Func1<SendPasswordResponse, Observable<BaseAuthenticateResultModel>> {

    public final AuthApiHolder holder;
    public final String email;

    public RestorePasswordAction(AuthApiHolder holder, String email) {
        this.holder = holder;
        this.email = email;
    }

    @Override
    public Observable<BaseAuthenticateResultModel> call() {
        return holder.api.custCenterSendPassword(email).flatMap(this);
    }

    @Override
    public Observable<BaseAuthenticateResultModel> call(SendPasswordResponse response) {
        // serviceResult is dereferenced without a check, so on a success answer it must be
        // present; only its sendPasswordResult is tested for null.
        if (response.isSuccess() && response.serviceResult.sendPasswordResult != null) {
            BaseAuthenticateResultModel model = new BaseAuthenticateResultModel();
            model.success = response.serviceResult.sendPasswordResult.success;
            model.message = response.getResultMessageUser();
            return Observable.just(model);
        }
        // The flag is true exactly when the answer carries no service info, as in the login check.
        return Observable.error(new ApiException(response, !response.hasServiceInfo()));
    }
}
