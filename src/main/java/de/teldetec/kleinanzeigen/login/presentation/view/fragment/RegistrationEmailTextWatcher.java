/*
 * Resets the registration fragment's email state through clearState() on every change to the email
 * text.
 */
package de.teldetec.kleinanzeigen.login.presentation.view.fragment;

import app.util.TextWatcherAdapter;

public final class RegistrationEmailTextWatcher extends TextWatcherAdapter {
    public final RegistrationFragment fragment;

    public RegistrationEmailTextWatcher(RegistrationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Nothing happens while the input or hint view reference is null.
        if (fragment.textInputEmail != null && fragment.textHintEmail != null) {
            fragment.clearState();
        }
    }
}
