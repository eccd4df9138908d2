/*
 * Dispatches a click by the kind fixed at construction; kind 0 needs a RegistrationFragment in obj
 * and every other kind an AddressActivity, otherwise the cast throws ClassCastException.
 */
package de.teldetec.kleinanzeigen.login.presentation.view.fragment;

import android.text.Editable;
import android.view.View;

import de.teldetec.kleinanzeigen.profile.presentation.view.activity.AddressActivity;

// Shared click listener: kind 0 submits the registration form, any other kind runs the address screen's action.
public final class RegistrationSubmitClickListener implements View.OnClickListener {
    public final int    kind;
    public final Object obj;

    public RegistrationSubmitClickListener(int kind, Object obj) {
        this.kind = kind;
        this.obj  = obj;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
                RegistrationFragment fragment = (RegistrationFragment) obj;

                Editable editable    = fragment.textEditEmail.getText();
                Editable passwordObj = fragment.textEditPassword.getText();
                // The email is trimmed but the password is passed as typed, so leading or trailing
                // spaces stay part of it; a null Editable gives null.
                String   email       = editable == null ? null : editable.toString().trim();
                String   password    = passwordObj == null ? null : passwordObj.toString();

                // The newsletter checkbox is read at click time and sent along with the
                // credentials.
                fragment.presenter.onRegisterClicked(email, password, fragment.checkboxNewsletter.isChecked());
                break;

            default:
                // Passes the activity to its static helper.
                AddressActivity.closeWithDelay((AddressActivity) obj);
                break;
        }
    }
}
