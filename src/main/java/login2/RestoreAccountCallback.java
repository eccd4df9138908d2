/*
 * Handles the reply to an account restore request for the given email, and loading always ends
 * first. Success shows a dialog whose HTML text includes that email. A failed result or a request
 * error goes to showRestoreError, except result codes 207 and 211, which get the same
 * unconfirmed-mail and blocked-account dialogs as a login.
 */
package login2;

import api.ApiException;
import rx.Observer;
import android.text.Html;

import at.laendleanzeiger.kleinanzeigen.R;

import de.teldetec.kleinanzeigen.data.webservice.model.authentication.BaseAuthenticateResultModel;
import de.teldetec.kleinanzeigen.login.presentation.view.activity.LoginActivity;
import app.util.DialogFactory;

public final class RestoreAccountCallback implements Observer {

    public final LoginPresenter presenter;
    public final String email;

    public RestoreAccountCallback(LoginPresenter presenter, String email) {
        this.presenter = presenter;
        this.email = email;
    }

    @Override
    public void onNext(Object obj) {
        BaseAuthenticateResultModel result = (BaseAuthenticateResultModel) obj;
        LoginPresenter p = this.presenter;
        p.setLoading(false);
        if (result.success) {
            LoginActivity view = (LoginActivity) p.view;
            DialogFactory.createDialog(view, 1, view.getString(R.string.login_restore_dialog_title),
                    Html.fromHtml(view.getString(R.string.login_restore_dialog_success_html, this.email))).show();
            return;
        }
        String errorMessage = result.message;
        ((LoginActivity) p.view).showRestoreError(errorMessage);
    }

    @Override
    public void onError(Throwable throwable) {
        LoginPresenter p = this.presenter;
        p.setLoading(false);
        // Stays null for errors that are not ApiException, so showRestoreError then gets no
        // message.
        String errorMessage = null;
        if (throwable instanceof ApiException) {
            ApiException e = (ApiException) throwable;
            long code = e.serviceResult.getResultCode();
            if (code == 207L) {
                ((LoginActivity) p.view).showMailNotConfirmedDialog();
                return;
            }
            errorMessage = e.errorMessage;
            if (code == 211L) {
                ((LoginActivity) p.view).showAccountBlockedDialog(errorMessage);
                return;
            }
        }
        ((LoginActivity) p.view).showRestoreError(errorMessage);
    }

    @Override
    public void onCompleted() {}
}
