/*
 * Butter Knife binding for the saved-search name dialog: the constructor looks up the text input
 * layout and its edit field in the inflated view and writes them into the dialog, and unbind()
 * nulls both again.
 */
package de.teldetec.kleinanzeigen.ui.dialog;

import android.view.View;

import at.laendleanzeiger.kleinanzeigen.R;

import butterknife.Unbinder;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import butterknife.internal.Utils;

public class EnterSavedSearchNameDialog_ViewBinding implements Unbinder {
    public EnterSavedSearchNameDialog target;

    public EnterSavedSearchNameDialog_ViewBinding(EnterSavedSearchNameDialog target, View source)
    {
        this.target = target;

        // findRequiredView throws when the id is absent and castView throws when the view has
        // another type, so a layout mismatch fails at bind time.
        target.textInputLayout = Utils.castView(Utils.findRequiredView(source, R.id.dialog_enter_saved_search_text_input, "field 'textInputLayout'"), R.id.dialog_enter_saved_search_text_input, "field 'textInputLayout'", TextInputLayout.class);
        target.textEditName = Utils.castView(Utils.findRequiredView(source, R.id.dialog_enter_saved_search_text_edit, "field 'textEditName'"), R.id.dialog_enter_saved_search_text_edit, "field 'textEditName'", TextInputEditText.class);
    }

    @Override
    public final void unbind()
    {
        EnterSavedSearchNameDialog target = this.target;
        // A second unbind() throws here.
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.textInputLayout = null;
        target.textEditName = null;
    }
}
