/*
 * Serves as both steps of the password change: call() issues custCenterChangePassword with the
 * stored account fields and hands every answer to call(response), which checks it and builds the
 * result model.
 */
package password;

import api.ApiException;

import calrovia.ChangePasswordResponse;

import de.teldetec.kleinanzeigen.data.webservice.model.authentication.BaseAuthenticateResultModel;

import rx.Observable;
import rx.functions.Func0;
import rx.functions.Func1;

/**
 * Sets a new password for the signed-in account (CustCenterChangePassword, identified by elmid
 * and security key; the screen asks for no old password). The request is made only when call()
 * runs. A successful answer becomes a BaseAuthenticateResultModel with the server's success flag
 * and message; any other answer fails with an ApiException.
 */
public final class PasswordChangeCallable implements Func0<Observable<BaseAuthenticateResultModel>>,
        Func1<ChangePasswordResponse, Observable<BaseAuthenticateResultModel>> {

    public final PasswordService service;
    public final String elmId;
    public final String newPassword;
    public final String securityKey;

    public PasswordChangeCallable(PasswordService service, String elmId, String newPassword, String securityKey) {
        this.service = service;
        this.elmId = elmId;
        this.newPassword = newPassword;
        this.securityKey = securityKey;
    }

    @Override
    public Observable<BaseAuthenticateResultModel> call() {
        // flatMap(this) sends each answer to the one-argument call below, so one object both makes
        // the request and maps its reply.
        return service.api.custCenterChangePassword(elmId, null, newPassword, securityKey).flatMap(this);
    }

    @Override
    public Observable<BaseAuthenticateResultModel> call(ChangePasswordResponse response) {
        // Success alone is not enough: an answer without a changePasswordResult also fails.
        if (response.isSuccess() && response.serviceResult.changePasswordResult != null) {
            BaseAuthenticateResultModel model = new BaseAuthenticateResultModel();
            // The model's success is the server's own flag, which can be false even though the
            // call itself succeeded, so callers check it.
            model.success = response.serviceResult.changePasswordResult.success;
            model.message = response.getResultMessageUser();
            return Observable.just(model);
        }
        // The flag given to ApiException is true when the answer had no service info.
        return Observable.error(new ApiException(response, !response.hasServiceInfo()));
    }
}
