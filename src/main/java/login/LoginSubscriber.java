package login;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.activity.result.g_2;

import at.laendleanzeiger.kleinanzeigen.R;

import com.facebook.AccessToken;
import com.facebook.FacebookActivity;
import com.facebook.login.LoginClient;

import de.teldetec.kleinanzeigen.login.presentation.view.activity.LoginActivity;

import app.state.FlagState;

import app.util.DialogFactory;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import login2.LoginPresenter;

import org.json.JSONException;
import org.json.JSONObject;

import v2.m_2;

import v3.k_2;
import v3.l_2;
import v3.p;
import v3.r_2;
import v3.s_2;
import v3.u_2;
import v3.w_2;

public final class LoginSubscriber implements rj.c_2 {
    
    public final FacebookLoginPresenter presenter;
    
    public LoginSubscriber(FacebookLoginPresenter _presenter) {
        
        presenter = _presenter;
    }
    
    @Override
    public final void d(Object data) {
        
        FlagState flagState = (FlagState) data;
        if (flagState.enabled) {
            String maintenance = presenter.activity
                    .getString(R.string.maintenance_customercenter, flagState.message);
            LoginPresenter loginPresenter = (LoginPresenter) presenter.view;
            loginPresenter.setLoading(false);
            LoginActivity loginActivity = (LoginActivity) loginPresenter.view;
            if (!TextUtils.isEmpty(maintenance)) {
                DialogFactory.create(loginActivity,
                        loginActivity.getString(R.string.login_base_dialog_title_error), maintenance).show();
            }
            return;
        }
        if (isLoggedIn(presenter)) {
            List<String> permissions = FacebookLoginPresenter.readPermissions;
            if (AccessToken.b_2.b().e.containsAll(permissions)) {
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
        s_2 loginManager = presenter.loginManager;
        Activity activity = presenter.activity;
        if (readPermissions != null) {
            for (String permission : readPermissions) {
                if (s_2.a_2.a(permission)) {
                    String message = h0.e_2.a("Cannot pass a publish or manage permission (", permission,
                            ") to a request for read authorization");
                    throw new m_2(message);
                }
            }
        }
        l_2 config = new l_2(readPermissions);
        if (activity instanceof g_2) {
            Log.w(s_2.h,
                    "You're calling logging in Facebook with an activity supports androidx activity result APIs. Please follow our document to upgrade to new APIs to avoid overriding onActivityResult().");
        }
        // Hash the code verifier, falling back to the plain method if hashing fails
        String codeChallenge = config.c;
        v3.a_2 challengeMethod = v3.a_2.S256;
        try {
            codeChallenge = w_2.a(codeChallenge);
        } catch (m_2 e) {
            challengeMethod = v3.a_2.PLAIN;
        }
        k_2 loginBehavior = loginManager.a;
        Set permissionSet = fi.h_2.u(config.a);
        v3.d_2 defaultAudience = loginManager.b;
        String authType = loginManager.d;
        String applicationId = v2.w_2.b();
        String authId = UUID.randomUUID().toString();
        u_2 targetApp = loginManager.e;
        String configNonce = config.b;
        String codeVerifier = config.c;
        LoginClient.Request request = new LoginClient.Request(loginBehavior, permissionSet, defaultAudience,
                authType, applicationId, authId, targetApp, configNonce, codeVerifier, codeChallenge,
                challengeMethod);
        request.i = AccessToken.b_2.c();
        request.m = null;
        request.n = false;
        request.p = false;
        request.q = false;
        p logger = s_2.b_2.a.a(activity);
        if (logger != null) {
            String eventName = request.p ? "foa_mobile_login_start" : "fb_mobile_login_start";
            if (!q3.a_2.b(logger)) {
                try {
                    Bundle bundle = p.a_2.a(request.h);
                    try {
                        JSONObject extras = new JSONObject();
                        extras.put("login_behavior", request.d.toString());
                        extras.put("request_code", l3.d_2.c_2.Login.a());
                        extras.put("permissions", TextUtils.join(",", request.e));
                        extras.put("default_audience", request.f.toString());
                        extras.put("isReauthorize", request.i);
                        String facebookVersion = logger.c;
                        if (facebookVersion != null) {
                            extras.put("facebookVersion", facebookVersion);
                        }
                        u_2 requestTargetApp = request.o;
                        if (requestTargetApp != null) {
                            extras.put("target_app", requestTargetApp.d);
                        }
                        bundle.putString("6_extras", extras.toString());
                    } catch (JSONException e) {}
                    logger.b.a(bundle, eventName);
                } catch (Throwable e) {
                    q3.a_2.a(logger, e);
                }
            }
        }
        l3.d_2.b_2 lock = l3.d_2.b;
        l3.d_2.c_2 requestCodeOffset = l3.d_2.c_2.Login;
        int requestCode = requestCodeOffset.a();
        r_2 resultCallback = new r_2(loginManager);
        synchronized (lock) {
            HashMap callbacks = l3.d_2.c;
            if (!callbacks.containsKey(requestCode)) {
                callbacks.put(requestCode, resultCallback);
            }
        }
        Intent intent = new Intent();
        intent.setClass(v2.w_2.a(), FacebookActivity.class);
        intent.setAction(request.d.toString());
        Bundle bundle = new Bundle();
        bundle.putParcelable("request", request);
        intent.putExtra("com.facebook.LoginFragment:Request", bundle);
        boolean started = false;
        if (v2.w_2.a().getPackageManager().resolveActivity(intent, 0) != null) {
            try {
                activity.startActivityForResult(intent, requestCodeOffset.a());
                started = true;
            } catch (ActivityNotFoundException e) {}
        }
        if (!started) {
            m_2 exception = new m_2("Log in attempt failed: FacebookActivity could not be started. Please make sure you added FacebookActivity to the AndroidManifest.");
            s_2.a(activity, LoginClient.Result.a_2.ERROR, null, exception, false, request);
            throw exception;
        }
    }
    
    private static boolean isLoggedIn(FacebookLoginPresenter presenter) {
        
        AccessToken _token = AccessToken.b_2.b();
        return _token != null && !new Date().after(_token.d);
    }
    
    @Override
    public final void a() {
        
    }
    
    @Override
    public final void onError(Throwable error) {
        
        String message = presenter.activity.getString(R.string.error_server_problem);
        ((LoginPresenter) presenter.view).showError(message);
    }
}
