/*
 * Binds EnterLocationDialog's TextInputLayout and LocationAutoCompleteTextView from the dialog
 * view by id, casting each to its field type. unbind clears both fields and may be called only
 * once.
 */
package de.teldetec.kleinanzeigen.ui.dialog;

import android.view.View;

import at.laendleanzeiger.kleinanzeigen.R;

import butterknife.Unbinder;

import com.google.android.material.textfield.TextInputLayout;

import de.teldetec.kleinanzeigen.ui.view.LocationAutoCompleteTextView;

import butterknife.internal.Utils;

public class EnterLocationDialog_ViewBinding implements Unbinder {
    public EnterLocationDialog target;

    public EnterLocationDialog_ViewBinding(EnterLocationDialog target, View source) {
        this.target = target;

        target.textInputLocation = Utils.castView(Utils.findRequiredView(source, R.id.dialog_enter_location_text_input_address, "field 'textInputLocation'"), R.id.dialog_enter_location_text_input_address, "field 'textInputLocation'", TextInputLayout.class);
        // If this view is absent or of another type, binding fails before onCreateDialog can call
        // setDisableShowHistory on it.
        target.textEditLocation = Utils.castView(Utils.findRequiredView(source, R.id.dialog_enter_location_text_edit_address, "field 'textEditLocation'"), R.id.dialog_enter_location_text_edit_address, "field 'textEditLocation'", LocationAutoCompleteTextView.class);
    }

    @Override
    public final void unbind() {
        EnterLocationDialog target = this.target;
        // A second unbind throws, because target was nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textInputLocation = null;
        target.textEditLocation = null;
    }
}
