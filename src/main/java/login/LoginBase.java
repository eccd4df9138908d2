package login;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import v2.j_2;
import v2.m_2;

import v3.q_2;
import v3.s_2;
import v3.t_2;

public abstract class LoginBase {

    public Activity activity;
    public s_2 loginManager;
    public l3.d_2 callbackManager;

    public LoginBase(FragmentActivity activity) {
        this.activity = activity;
        // Lazily creates the shared login manager instance
        s_2.a_2 lock = s_2.f;
        if (s_2.i == null) {
            synchronized (lock) {
                s_2.i = new s_2();
            }
        }
        this.loginManager = s_2.i;
        l3.d_2 manager = this.callbackManager = new l3.d_2();
        SessionCallback callback = new SessionCallback();
        int requestCode = l3.d_2.c_2.Login.a();
        q_2 callbackWrapper = new q_2(loginManager, callback);
        manager.a.put(requestCode, callbackWrapper);
    }

    public final class SessionCallback implements j_2<t_2> {

    }

    public abstract void onLoginError(m_2 e);

    public abstract void onTokenReady();

    public abstract void onStart();

}
