/*
 * Routes the Facebook SDK login result to the subclass. A new CallbackManager is registered with
 * the shared LoginManager using a SessionCallback. That callback forwards success, cancel and
 * error to the abstract onTokenReady, onStart and onLoginError.
 */
package login;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

public abstract class LoginBase {

    /**
     * The field is public and mutable because the subclass's dispose sets it to null.
     */
    public Activity activity;
    public LoginManager loginManager;
    public CallbackManager callbackManager;

    public LoginBase(FragmentActivity activity) {
        this.activity = activity;
        // The shared login manager reports the Facebook login result to this task's session
        // callback, through the callback manager that the activity feeds its results to.
        this.loginManager = LoginManager.getInstance();
        this.callbackManager = CallbackManager.Factory.create();
        loginManager.registerCallback(callbackManager, new SessionCallback());
    }

    /**
     * A cancelled login maps to onStart, which the presenter uses to record a failure and stop
     * loading.
     */
    public final class SessionCallback implements FacebookCallback<LoginResult> {

        @Override
        public void onSuccess(LoginResult result) {
            onTokenReady();
        }

        @Override
        public void onCancel() {
            onStart();
        }

        @Override
        public void onError(FacebookException error) {
            onLoginError(error);
        }
    }

    public abstract void onLoginError(FacebookException e);

    public abstract void onTokenReady();

    public abstract void onStart();

}
