package login2;

import at.laendleanzeiger.kleinanzeigen.R;

import api.ApiException2;
import de.teldetec.kleinanzeigen.data.webservice.model.authentication.BaseAuthenticateResultModel;
import de.teldetec.kleinanzeigen.login.presentation.view.activity.LoginActivity;
import app.util.DialogFactory;

public final class RestoreAccountCallback implements rj.c_2 {

    public final LoginPresenter presenter;
    public final String email;

    public RestoreAccountCallback(LoginPresenter presenter, String email) {
        this.presenter = presenter;
        this.email = email;
    }

    @Override
    public void d(Object obj) {
        BaseAuthenticateResultModel result = (BaseAuthenticateResultModel) obj;
        LoginPresenter p = this.presenter;
        p.setLoading(false);
        if (result.success) {
            LoginActivity view = (LoginActivity) p.view;
            DialogFactory.createDialog(view, 1, view.getString(R.string.login_restore_dialog_title),
                    view.getString(R.string.login_restore_dialog_success_html, this.email)).show();
            return;
        }
        String errorMessage = result.message;
        ((LoginActivity) p.view).showRestoreError(errorMessage);
    }

    @Override
    public void onError(Throwable throwable) {
        LoginPresenter p = this.presenter;
        p.setLoading(false);
        String errorMessage = null;
        if (throwable instanceof ApiException2) {
            ApiException2 e = (ApiException2) throwable;
            long code = e.result.getResultCode();
            if (code == 207L) {
                ((LoginActivity) p.view).showMailNotConfirmedDialog();
                return;
            }
            errorMessage = e.message;
            if (code == 211L) {
                ((LoginActivity) p.view).showAccountBlockedDialog(errorMessage);
                return;
            }
        }
        ((LoginActivity) p.view).showRestoreError(errorMessage);
    }

    @Override
    public void a() {}
}
