package loginactions;

import android.view.KeyEvent;
import android.widget.TextView;

import de.teldetec.kleinanzeigen.login.presentation.view.fragment.LoginFragment;

/**
 * The keyboard's action key in the password field logs in, like the sign-in button.
 */
public final class PasswordEditorActionListener implements TextView.OnEditorActionListener {

    public final LoginFragment fragment;

    public PasswordEditorActionListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        fragment.login();
        return true;
    }
}
