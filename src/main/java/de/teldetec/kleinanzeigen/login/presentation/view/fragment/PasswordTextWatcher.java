/*
 * Removes the login password error as soon as the user edits the field, and restores the hint
 * colour that matches the field's current focus.
 */
package de.teldetec.kleinanzeigen.login.presentation.view.fragment;

import android.text.TextUtils;

import app.util.TextWatcherAdapter;

public final class PasswordTextWatcher extends TextWatcherAdapter {
    public final LoginFragment fragment;

    public PasswordTextWatcher(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Acts only while an error is showing, so ordinary typing does not recolour the hint on
        // every keystroke.
        if (fragment.textInputPassword != null && fragment.textHintPassword != null && !TextUtils.isEmpty(fragment.textInputPassword.getError())) {
            fragment.textInputPassword.setError("");
            fragment.textHintPassword.setTextColor(fragment.passwordHintColor(fragment.textInputPassword.hasFocus()));
        }
    }
}
