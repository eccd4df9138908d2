/*
 * Binds EnterNicknameDialog's TextInputLayout and TextInputEditText from the dialog view by id,
 * casting each to its field type. unbind clears both and may be called only once.
 */
package de.teldetec.kleinanzeigen.ui.dialog;

import android.view.View;

import at.laendleanzeiger.kleinanzeigen.R;

import butterknife.Unbinder;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import butterknife.internal.Utils;

public class EnterNicknameDialog_ViewBinding implements Unbinder {
    public EnterNicknameDialog target;

    public EnterNicknameDialog_ViewBinding(EnterNicknameDialog target, View source) {
        this.target = target;

        target.textInputNickname = Utils.castView(Utils.findRequiredView(source, R.id.dialog_nickname_text_input, "field 'textInputNickname'"), R.id.dialog_nickname_text_input, "field 'textInputNickname'", TextInputLayout.class);
        // The edit field must exist in source, or findRequiredView fails during binding.
        target.textEditNickname = Utils.castView(Utils.findRequiredView(source, R.id.dialog_nickname_text_edit, "field 'textEditNickname'"), R.id.dialog_nickname_text_edit, "field 'textEditNickname'", TextInputEditText.class);
    }

    @Override
    public final void unbind() {
        EnterNicknameDialog target = this.target;
        // target is nulled on the first unbind, so a repeated call throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textInputNickname = null;
        target.textEditNickname = null;
    }
}
