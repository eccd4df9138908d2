/*
 * Click handler that calls schedulePendingAction on the login fragment's presenter for every
 * click, whatever kind it was built with. The presenter is read when the click happens.
 */
package loginactions;

import android.view.View;

import de.teldetec.kleinanzeigen.login.presentation.view.fragment.LoginFragment;

/**
 * Register button of the login screen (kind 0): the host switches to the registration screen.
 */
public final class RegisterClickListener implements View.OnClickListener {

    public final int kind;
    public final LoginFragment fragment;

    public RegisterClickListener(int kind, LoginFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.presenter.schedulePendingAction();
    }
}
