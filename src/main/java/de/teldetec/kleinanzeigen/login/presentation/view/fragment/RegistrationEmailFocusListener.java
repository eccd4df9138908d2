/*
 * Recolours the registration email hint when the field gains or loses focus, using the fragment's
 * passwordHintColor for the new focus state.
 */
package de.teldetec.kleinanzeigen.login.presentation.view.fragment;

import android.text.TextUtils;
import android.view.View;

public final class RegistrationEmailFocusListener implements View.OnFocusChangeListener {
    public final RegistrationFragment fragment;

    public RegistrationEmailFocusListener(RegistrationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Leaves the colour alone while the email field shows an error, so focus changes do not
        // override the error styling.
        if (fragment.textInputEmail != null && fragment.textHintEmail != null && TextUtils.isEmpty(fragment.textInputEmail.getError())) {
            fragment.textHintEmail.setTextColor(fragment.passwordHintColor(hasFocus));
        }
    }
}
