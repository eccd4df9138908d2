/*
 * Reacts to every edit of the login email field by asking the fragment to reset its state through
 * clear().
 */
package de.teldetec.kleinanzeigen.login.presentation.view.fragment;

import app.util.TextWatcherAdapter;

public final class EmailTextWatcher extends TextWatcherAdapter {
    public final LoginFragment fragment;

    public EmailTextWatcher(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Skips the reset whenever either the input or the hint view reference is null.
        if (fragment.textInputEmail != null && fragment.textHintEmail != null) {
            fragment.clear();
        }
    }
}
