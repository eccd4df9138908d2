/*
 * Handles a feature-flag result before Facebook login. An enabled flag shows a maintenance dialog
 * and stops the flow. Otherwise an unexpired token that already holds the read permissions goes
 * straight to requestProfile, and anything else starts the SDK login. Errors show the generic
 * server-problem message.
 */
package login;

import rx.Observer;
import android.text.TextUtils;


import at.laendleanzeiger.kleinanzeigen.R;

import com.facebook.AccessToken;

import de.teldetec.kleinanzeigen.login.presentation.view.activity.LoginActivity;

import app.state.FlagState;

import app.util.DialogFactory;

import java.util.Date;
import java.util.List;

import login2.LoginPresenter;




public final class LoginSubscriber implements Observer {
    
    public final FacebookLoginPresenter presenter;
    
    public LoginSubscriber(FacebookLoginPresenter _presenter) {
        
        presenter = _presenter;
    }
    
    @Override
    public final void onNext(Object data) {
        
        // An enabled flag blocks login entirely, and its message is formatted into the maintenance
        // text.
        FlagState flagState = (FlagState) data;
        if (flagState.enabled) {
            String maintenance = presenter.activity
                    .getString(R.string.maintenance_customercenter, flagState.message);
            LoginPresenter loginPresenter = (LoginPresenter) presenter.view;
            loginPresenter.setLoading(false);
            LoginActivity loginActivity = (LoginActivity) loginPresenter.view;
            // The dialog appears only for non-empty text, but loading has already been stopped
            // either way.
            if (!TextUtils.isEmpty(maintenance)) {
                DialogFactory.createErrorDialog(loginActivity,
                        loginActivity.getString(R.string.login_base_dialog_title_error), maintenance).show();
            }
            return;
        }
        // Both checks must pass to skip the SDK dialog; an expired token or a missing "email"
        // grant falls through to a fresh login.
        if (isLoggedIn(presenter)) {
            List<String> permissions = FacebookLoginPresenter.readPermissions;
            if (AccessToken.getCurrentAccessToken().getPermissions().containsAll(permissions)) {
                // Logged in and has permissions > Get profile
                presenter.requestProfile();
                return;
            }
        }
        // Not logged in or permissions missing > Login
        List<String> readPermissions = FacebookLoginPresenter.readPermissions;
        loginViaFacebook(presenter, readPermissions);
    }
    
    private static void loginViaFacebook(FacebookLoginPresenter presenter,
            List<String> readPermissions) {
        // The Facebook SDK starts its login activity; the result comes back through the
        // activity's onActivityResult to the task's callback manager.
        presenter.loginManager.logInWithReadPermissions(presenter.activity, readPermissions);
    }
    
    /**
     * after() is false at the exact expiry instant, so a token still counts as valid at that
     * moment; it is invalid only once the current time is past getExpires().
     */
    private static boolean isLoggedIn(FacebookLoginPresenter presenter) {
        
        AccessToken _token = AccessToken.getCurrentAccessToken();
        return _token != null && !new Date().after(_token.getExpires());
    }
    
    @Override
    public final void onCompleted() {
        
    }
    
    @Override
    public final void onError(Throwable error) {
        
        // Any failure of the flag check maps to the same generic message; its details are not
        // shown.
        String message = presenter.activity.getString(R.string.error_server_problem);
        ((LoginPresenter) presenter.view).showError(message);
    }
}
