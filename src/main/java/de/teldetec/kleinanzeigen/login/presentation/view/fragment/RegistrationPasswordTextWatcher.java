/*
 * Forwards the full registration password to the presenter's onPasswordChanged on every edit.
 */
package de.teldetec.kleinanzeigen.login.presentation.view.fragment;

import app.util.TextWatcherAdapter;

public final class RegistrationPasswordTextWatcher extends TextWatcherAdapter {
    public final RegistrationFragment fragment;

    public RegistrationPasswordTextWatcher(RegistrationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The presenter is null-checked too, so edits made before it is set are dropped rather
        // than throwing.
        if (fragment.textInputPassword != null && fragment.textHintPassword != null && fragment.presenter != null) {
            // Reads the whole current text from the field instead of using the changed range given
            // by s, start and count.
            fragment.presenter.onPasswordChanged(fragment.textEditPassword.getEditableText().toString());
        }
    }
}
