/*
 * Editor action handler whose mode is chosen by the constructor. Built with a
 * ChangePasswordActivity it calls submitPasswordChange; built with a LoginFragment it calls login.
 * Exactly one of the two fields is non-null, and the activity field decides the branch.
 */
package loginactions;

import android.view.KeyEvent;
import android.widget.TextView;

import de.teldetec.kleinanzeigen.login.presentation.view.fragment.LoginFragment;
import de.teldetec.kleinanzeigen.ui.activity.ChangePasswordActivity;

/**
 * The keyboard's action key in the password field logs in, like the sign-in button; in the second
 * field of the change-password screen it submits the new password, like the set button.
 */
public final class PasswordEditorActionListener implements TextView.OnEditorActionListener {

    public final LoginFragment fragment;
    public final ChangePasswordActivity activity;

    public PasswordEditorActionListener(LoginFragment fragment) {
        this.fragment = fragment;
        this.activity = null;
    }

    public PasswordEditorActionListener(ChangePasswordActivity activity) {
        this.fragment = null;
        this.activity = activity;
    }

    /**
     * Every action id is handled, not only Done. True is returned so the keyboard's default action
     * does not run as well.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (activity != null) {
            activity.submitPasswordChange();
        } else {
            fragment.login();
        }
        return true;
    }
}
