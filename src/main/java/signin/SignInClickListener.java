/*
 * Holds the login fragment and an int set at construction; every tap calls the fragment's login()
 * with no arguments.
 */
package signin;

import android.view.View;

import de.teldetec.kleinanzeigen.login.presentation.view.fragment.LoginFragment;

/**
 * Sign-in button of the login screen: logs in with the typed email and password.
 */
public final class SignInClickListener implements View.OnClickListener {

    public final LoginFragment fragment;
    public final int kind;

    public SignInClickListener(LoginFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        fragment.login();
    }
}
