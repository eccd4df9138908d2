/*
 * Toggles whether the login password field shows its characters, switches the eye icon to match,
 * and keeps the cursor where it was.
 */
package de.teldetec.kleinanzeigen.login.presentation.view.fragment;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

import at.laendleanzeiger.kleinanzeigen.R;

public final class PasswordVisibilityClickListener implements View.OnClickListener {
    public final LoginFragment fragment;

    public PasswordVisibilityClickListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The cursor position is read before the transformation is swapped, because changing the
        // transformation method may reset the selection.
        int selectionStart = fragment.textEditPassword.getSelectionStart();
        // A null transformation means the text is shown in plain form, so the click masks it again
        // and shows the open-eye icon.
        if (fragment.textEditPassword.getTransformationMethod() == null) {
            fragment.buttonPasswordChangeVisible.setIconResource(R.drawable.ic_eye_open);
            fragment.textEditPassword.setTransformationMethod(new PasswordTransformationMethod());
        } else {
            fragment.buttonPasswordChangeVisible.setIconResource(R.drawable.ic_eye_close);
            fragment.textEditPassword.setTransformationMethod(null);
        }
        // Restoring an index outside the text throws IndexOutOfBoundsException, which is ignored
        // so the toggle still completes.
        try {
            fragment.textEditPassword.setSelection(selectionStart);
        } catch (IndexOutOfBoundsException exception) {
        }
    }
}
