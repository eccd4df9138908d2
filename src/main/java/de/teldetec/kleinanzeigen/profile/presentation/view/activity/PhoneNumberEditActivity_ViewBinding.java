/*
 * Fills the @BindView fields of a PhoneNumberEditActivity from its inflated layout and clears them
 * again; ButterKnife returns this object as the activity's Unbinder. The constructor finds each
 * required id in the given view, casting it with castView when the field has a specific type such
 * as Toolbar, TextView, CustomSpinner or a text input class. unbind releases every field and may
 * run only once.
 */
package de.teldetec.kleinanzeigen.profile.presentation.view.activity;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import at.laendleanzeiger.kleinanzeigen.R;

import butterknife.Unbinder;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import de.teldetec.kleinanzeigen.ui.view.CustomSpinner;

import butterknife.internal.Utils;

public class PhoneNumberEditActivity_ViewBinding implements Unbinder {

    public PhoneNumberEditActivity target;

    /**
     * The field description passed to each lookup appears in ButterKnife's error message when an
     * id is not found, and castView checks the view against the field's class.
     */
    public PhoneNumberEditActivity_ViewBinding(final PhoneNumberEditActivity target, final View view) {
        this.target = target;

        target.toolbar = Utils.castView(Utils.findRequiredView(view, R.id.toolbar, "field 'toolbar'"),
                R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.progressBackground =
                Utils.findRequiredView(view, R.id.full_screen_progress_background, "field 'progressBackground'");
        target.progressBar =
                Utils.castView(Utils.findRequiredView(view, R.id.full_screen_progress_bar,
                        "field 'progressBar'"), R.id.full_screen_progress_bar, "field 'progressBar'",
                        ProgressBar.class);

        // rootLayout and saveButton are plain View fields and need no cast. rootLayout is the
        // anchor that showSnackbar uses.
        target.rootLayout =
                Utils.findRequiredView(view, R.id.phone_number_edit_root, "field 'rootLayout'");

        target.descriptionText =
                Utils.castView(Utils.findRequiredView(view, R.id.phone_number_edit_description_text,
                        "field 'descriptionText'"), R.id.phone_number_edit_description_text,
                        "field 'descriptionText'", TextView.class);

        // The phone type and country code spinners share the CustomSpinner class but come from
        // separate ids.
        target.spinnerPhoneType = Utils.castView(Utils.findRequiredView(view, R.id.phone_number_edit_type_spinner, "field 'spinnerPhoneType'"), R.id.phone_number_edit_type_spinner, "field 'spinnerPhoneType'",
                CustomSpinner.class);
        target.spinnerCountryCode = Utils.castView(Utils.findRequiredView(view, R.id.phone_number_edit_country_code_spinner, "field 'spinnerCountryCode'"),
                R.id.phone_number_edit_country_code_spinner, "field 'spinnerCountryCode'", CustomSpinner.class);

        // The input layout and the edit text inside it are bound separately: errors are set on the
        // layout, and text is set on the edit text.
        target.phoneNumberInput = Utils.castView(Utils.findRequiredView(view, R.id.phone_number_edit_text_input_phone, "field 'phoneNumberInput'"),
                R.id.phone_number_edit_text_input_phone, "field 'phoneNumberInput'", TextInputLayout.class);
        target.phoneNumberEdit = Utils.castView(Utils.findRequiredView(view, R.id.phone_number_edit_text_edit_phone, "field 'phoneNumberEdit'"),
                R.id.phone_number_edit_text_edit_phone, "field 'phoneNumberEdit'", TextInputEditText.class);

        target.saveButton =
                Utils.findRequiredView(view, R.id.phone_number_edit_button_save, "field 'saveButton'");
    }

    @Override
    public final void unbind() {
        final PhoneNumberEditActivity target = this.target;
        // A second unbind, or an unbind after the target was cleared, fails here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared first so this binding holds no reference to the activity. Each
        // view field is then nulled so the activity no longer holds its views.
        this.target = null;

        target.toolbar = null;
        target.progressBackground = null;
        target.progressBar = null;

        target.rootLayout = null;
        target.descriptionText = null;

        target.spinnerPhoneType = null;
        target.spinnerCountryCode = null;

        target.phoneNumberInput = null;
        target.phoneNumberEdit = null;

        target.saveButton = null;
    }

}
