/*
 * Handles the registration reply. A failed result gets an error dialog, and a success gets the
 * dialog_mail_wait layout with an OK button handled by RegisterOkListener; both outcomes are
 * tracked. On a request error it shows the server's message, or it passes control to
 * RegisterErrorCallback through a customer-center request when the ApiException carries no result
 * or the error is of another kind.
 */
package login2;

import api.ApiException;
import rx.android.schedulers.AndroidSchedulers;
import rx.Observer;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import at.laendleanzeiger.kleinanzeigen.R;

import de.teldetec.kleinanzeigen.data.webservice.model.registration.SaveRegistrationResultModel;
import de.teldetec.kleinanzeigen.login.presentation.view.activity.LoginActivity;
import dialog.RegisterOkListener;
import app.util.DialogFactory;

import rx.schedulers.Schedulers;

public final class RegistrationCallback implements Observer {

    public final LoginPresenter presenter;

    public RegistrationCallback(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(Object obj) {
        SaveRegistrationResultModel result = (SaveRegistrationResultModel) obj;
        LoginPresenter p = this.presenter;
        p.setLoading(false);
        if (!result.success) {
            p.tracker.trackEvent("Customer", "Registration Failure", "ExampleMarket");
            LoginActivity view = (LoginActivity) p.view;
            DialogFactory.createErrorDialog(view,
                    view.getString(R.string.login_base_dialog_title_error),
                    view.getString(R.string.login_register_dialog_failed)).show();
        } else {
            LoginActivity view = (LoginActivity) p.view;
            AlertDialog.Builder builder = new AlertDialog.Builder(view);
            View content = view.getLayoutInflater().inflate(R.layout.dialog_mail_wait, null);
            builder.setView(content);
            builder.setPositiveButton(R.string.common_button_ok, new RegisterOkListener(view));
            builder.create().show();
            p.tracker.trackEvent("Customer", "Register", "ExampleMarket");
        }
    }

    @Override
    public void onError(Throwable throwable) {
        LoginPresenter p = this.presenter;
        p.tracker.trackEvent("Customer", "Registration Failure", "ExampleMarket");
        if (throwable instanceof ApiException) {
            ApiException e = (ApiException) throwable;
            // Only an ApiException that carries a result ends loading here; for other errors the
            // busy state stays on until RegisterErrorCallback clears it.
            if (!e.missingResult) {
                p.setLoading(false);
                LoginActivity view = (LoginActivity) p.view;
                String message = e.errorMessage;
                // An empty or null server message falls back to the generic try-again text, shown
                // under the info title rather than the error title.
                String body = TextUtils.isEmpty(message)
                        ? view.getString(R.string.login_register_error_failed_try_again)
                        : message;
                DialogFactory.createErrorDialog(view,
                        view.getString(R.string.login_base_dialog_title_info), body).show();
                return;
            }
        }
        // Otherwise ask the customer center whether registration is currently blocked
        p.registerSubscription = p.customerCenterService
                .getCustomerCenter("customercenter")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new RegisterErrorCallback(p));
    }

    @Override
    public void onCompleted() {}
}
