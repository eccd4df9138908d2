/*
 * Dispatches a click by the kind fixed at construction; obj must be a RegistrationFragment for
 * kind 0 and an AddressActivity for every other kind, or the cast fails. Kind 0 matches the login
 * screen's toggle: a null transformation means plain text, so the click masks it and shows the
 * open eye, otherwise it unmasks the text and shows the closed eye.
 */
package de.teldetec.kleinanzeigen.login.presentation.view.fragment;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

import at.laendleanzeiger.kleinanzeigen.R;

import de.teldetec.kleinanzeigen.profile.presentation.view.activity.AddressActivity;

// Shared click listener: kind 0 toggles the password visibility, any other kind runs the address screen's action.
public final class RegistrationPasswordVisibilityClickListener implements View.OnClickListener {
    public final int    kind;
    public final Object obj;

    public RegistrationPasswordVisibilityClickListener(int kind, Object obj) {
        this.kind = kind;
        this.obj  = obj;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                RegistrationFragment fragment = (RegistrationFragment) obj;

                // The cursor is captured first, because changing the transformation may reset the
                // selection.
                int selectionStart = fragment.textEditPassword.getSelectionStart();
                if (fragment.textEditPassword.getTransformationMethod() == null) {
                    fragment.buttonPasswordChangeVisible.setIconResource(R.drawable.ic_eye_open);
                    fragment.textEditPassword.setTransformationMethod(new PasswordTransformationMethod());
                } else {
                    fragment.buttonPasswordChangeVisible.setIconResource(R.drawable.ic_eye_close);
                    fragment.textEditPassword.setTransformationMethod(null);
                }
                // Both paths return, so kind 0 never falls into the default branch; an
                // out-of-range restored index is ignored.
                try {
                    fragment.textEditPassword.setSelection(selectionStart);
                    return;
                } catch (IndexOutOfBoundsException ignored) {
                    return;
                }

            // This kind looks up the device's location for the address screen.
            default:
                ((AddressActivity) this.obj).presenter.locationSearch.requestLocation(1, "address_screen");
                break;
        }
    }
}
