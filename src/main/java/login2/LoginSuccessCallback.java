/*
 * Finishes a login from the authentication reply. On success it stores the credentials and
 * logged-in flags in the session preferences and starts an AccountSyncTask whose completion event
 * LoginPresenter waits for. Otherwise it ends the busy state and shows either the server's message
 * or a dialog chosen by the error's result code.
 */
package login2;

import api.ApiException;
import rx.Observer;
import android.content.SharedPreferences;

import accountsync.AccountSyncTask;
import account.UserCredentials;
import calrovia.AuthenticateResponse;
import calrovia.AuthenticateResult;
import de.teldetec.kleinanzeigen.login.presentation.view.activity.LoginActivity;
import app.network.AppPreferences;

public final class LoginSuccessCallback implements Observer {

    public final LoginPresenter presenter;
    public final String email;
    public final String password;

    public LoginSuccessCallback(LoginPresenter presenter, String email, String password) {
        this.presenter = presenter;
        this.email = email;
        this.password = password;
    }

    @Override
    public void onNext(Object obj) {
        AuthenticateResponse response = (AuthenticateResponse) obj;
        LoginPresenter p = this.presenter;
        // The busy state is not cleared on success; the screen closes once the sync task's event
        // arrives.
        if (response.isAuthenticated()) {
            AuthenticateResult result = response.serviceResult.authenticateResult;
            UserCredentials creds = new UserCredentials(result);
            creds.email = this.email;
            creds.password = this.password;
            // All account values go into one editor and are written by a single apply, which saves
            // them asynchronously.
            SharedPreferences.Editor editor = p.sessionStore.getPreferences().edit();
            String storedPassword = creds.password;
            AppPreferences.saveAccount(editor, creds);
            editor.putBoolean("teldetecLoggedIn", true);
            editor.putString("remotePassword", storedPassword);
            editor.apply();
            p.tracker.trackEvent("Customer", "Log in", "ExampleMarket");
            AccountSyncTask task = new AccountSyncTask(
                    p.sessionStore,
                    p.userRepository,
                    p.view.getApplicationContext(),
                    p.api,
                    "regUserAndLoadDataRequestTag",
                    creds
            );
            p.loginTask = task;
            task.execute(new Void[0]);
            return;
        }
        p.setLoading(false);
        String message = response.getResultMessageUser();
        ((LoginActivity) p.view).showErrorDialog(message);
    }

    @Override
    public void onError(Throwable throwable) {
        LoginPresenter p = this.presenter;
        p.setLoading(false);
        p.tracker.trackEvent("Customer", "Login Failure", "ExampleMarket");
        String errorMessage = null;
        // Result code 207 shows the unconfirmed-mail dialog and 211 the blocked-account dialog.
        // Any other ApiException shows its own message, and other throwables a dialog with a null
        // message. Login Failure is tracked in every case, even for 207 and 211.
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
        ((LoginActivity) p.view).showErrorDialog(errorMessage);
    }

    @Override
    public void onCompleted() {}
}
