/*
 * Handles the flag state fetched before a login. A set flag ends the attempt with a server-busy
 * message. Otherwise it sends the customer-center authentication with the email, password and
 * device id, and LoginSuccessCallback receives the reply.
 */
package login2;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observer;
import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;
import de.teldetec.kleinanzeigen.login.presentation.view.activity.LoginActivity;
import app.state.FlagState;
import tracking.Tracker;

import rx.schedulers.Schedulers;

public final class CustomerAuthCallback implements Observer {

    public final LoginPresenter presenter;
    public final String email;
    public final String password;

    public CustomerAuthCallback(LoginPresenter presenter, String email, String password) {
        this.presenter = presenter;
        this.email = email;
        this.password = password;
    }

    @Override
    public void onNext(Object obj) {
        FlagState flags = (FlagState) obj;
        LoginPresenter p = this.presenter;
        // A set flag blocks the login, so loading stops and the flag's own message is shown
        // instead.
        if (flags.enabled) {
            p.setLoading(false);
            p.tracker.trackEvent("Customer", "Login Failure", "ExampleMarket");
            ((LoginActivity) p.view).showServerBusyError(flags.message);
            return;
        }
        String deviceId = p.sessionStore.getDeviceId();
        TeldetecJsonApi api = p.apiProvider.api;
        String em = this.email;
        String pw = this.password;
        // The request runs on IO threads and reports on the main thread, so the next callback may
        // touch views; the new subscription replaces loginSubscription.
        p.loginSubscription = api.custCenterAuthenticate(em, pw, deviceId)
                .flatMap(new Tracker(1))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new LoginSuccessCallback(p, em, pw));
    }

    @Override
    public void onError(Throwable throwable) {
        LoginPresenter p = this.presenter;
        // Any failure of the flag request ends the attempt with a generic error dialog given a
        // null message.
        p.setLoading(false);
        p.tracker.trackEvent("Customer", "Login Failure", "ExampleMarket");
        ((LoginActivity) p.view).showErrorDialog(null);
    }

    @Override
    public void onCompleted() {}
}
