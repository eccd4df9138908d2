/*
 * Dispatches a click by the kind fixed at construction; obj must be a LoginFragment for kind 0 and
 * a ReportActivity for any other kind, or the cast throws ClassCastException.
 */
package de.teldetec.kleinanzeigen.login.presentation.view.fragment;

import android.text.Editable;
import android.view.View;

import de.teldetec.kleinanzeigen.ui.activity.ReportActivity;

// Shared click listener: kind 0 submits the login email, any other kind runs the report screen's action.
public final class LoginSubmitClickListener implements View.OnClickListener {
    public final int    kind;
    public final Object obj;

    public LoginSubmitClickListener(int kind, Object obj) {
        this.kind = kind;
        this.obj  = obj;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
                LoginFragment loginFragment = (LoginFragment) obj;

                Editable editable = loginFragment.textEditEmail.getText();
                // Trims surrounding whitespace from the typed email; a null Editable gives a null
                // email, which is still passed on.
                String   email    = editable == null ? null : editable.toString().trim();

                // The presenter receives the email through its forgot-password handler.
                loginFragment.presenter.onForgotPasswordClicked(email);
                break;

            default:
                // Hands the activity to its static helper.
                ReportActivity.postDelayedOnToolbar((ReportActivity) obj);
                break;
        }
    }
}
