/*
 * Stand-in for the Facebook Login SDK's LoginManager (facebook-login): Facebook can't be reached
 * here and no Facebook activity is started. A log-in signs in the stand-in account
 * (StandInAccount) with the asked permissions and reports it, on the main thread, to the callback
 * registered last.
 */
package com.facebook.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.StandInAccount;

import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.concurrent.TimeUnit;

public class LoginManager {

    private static LoginManager instance;

    private FacebookCallback<LoginResult> callback;

    public static synchronized LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    /**
     * The callback manager is ignored; the SDK routes the login result through it, while here the
     * result is posted directly.
     */
    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        AccessToken token = new AccessToken(StandInAccount.ID, permissions,
                new Date(System.currentTimeMillis() + TimeUnit.DAYS.toMillis(60)));
        AccessToken.setCurrentAccessToken(token);
        FacebookCallback<LoginResult> target = callback;
        LoginResult result = new LoginResult(token, new HashSet<>(permissions));
        new Handler(Looper.getMainLooper()).post(() -> {
            if (target != null) {
                target.onSuccess(result);
            }
        });
    }
}
