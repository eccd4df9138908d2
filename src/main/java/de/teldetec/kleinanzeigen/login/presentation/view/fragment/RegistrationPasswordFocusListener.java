/*
 * Updates the registration password hint colour and the appearance of the field's error text when
 * focus changes, switching between a base style when focused and an info style when not.
 */
package de.teldetec.kleinanzeigen.login.presentation.view.fragment;

import android.view.View;

import at.laendleanzeiger.kleinanzeigen.R;

public final class RegistrationPasswordFocusListener implements View.OnFocusChangeListener {
    public final RegistrationFragment fragment;

    public RegistrationPasswordFocusListener(RegistrationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Skipped while passwordInvalid is set, so focus changes never restyle a password flagged
        // as invalid.
        if (fragment.textInputPassword != null && fragment.textHintPassword != null && !fragment.passwordInvalid) {
            fragment.textHintPassword.setTextColor(fragment.passwordHintColor(hasFocus));
            fragment.textInputPassword.setErrorTextAppearance(hasFocus ? R.style.TextInputAppearanceBase : R.style.TextInputAppearanceInfo);
        }
    }
}
