/*
 * Reports a failed registration after the customer-center check that RegistrationCallback starts.
 * A set flag shows the server-busy message it carries. Anything else, including a failure of the
 * check itself, shows the generic try-again dialog. Both paths end the busy state first.
 */
package login2;

import rx.Observer;
import at.laendleanzeiger.kleinanzeigen.R;

import de.teldetec.kleinanzeigen.login.presentation.view.activity.LoginActivity;
import app.state.FlagState;
import app.util.DialogFactory;

public final class RegisterErrorCallback implements Observer {

    public final LoginPresenter presenter;

    public RegisterErrorCallback(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(Object obj) {
        FlagState flags = (FlagState) obj;
        LoginPresenter p = this.presenter;
        p.setLoading(false);
        // The flag's message replaces the generic text, and the dialog below is skipped.
        if (flags.enabled) {
            ((LoginActivity) p.view).showServerBusyError(flags.message);
            return;
        }
        LoginActivity view = (LoginActivity) p.view;
        DialogFactory.createErrorDialog(view,
                view.getString(R.string.login_base_dialog_title_error),
                view.getString(R.string.login_register_error_failed_try_again)).show();
    }

    @Override
    public void onError(Throwable throwable) {
        LoginPresenter p = this.presenter;
        p.setLoading(false);
        LoginActivity view = (LoginActivity) p.view;
        DialogFactory.createErrorDialog(view,
                view.getString(R.string.login_base_dialog_title_error),
                view.getString(R.string.login_register_error_failed_try_again)).show();
    }

    @Override
    public void onCompleted() {}
}
