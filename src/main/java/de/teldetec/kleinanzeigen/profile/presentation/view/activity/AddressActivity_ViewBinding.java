/*
 * Fills the @BindView fields of an AddressActivity from its inflated layout and clears them again;
 * ButterKnife returns this object as the activity's Unbinder. The constructor looks up each id in
 * the given view and casts it where the field has a specific type. unbind nulls every field and
 * may run only once.
 */
package de.teldetec.kleinanzeigen.profile.presentation.view.activity;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;

import at.laendleanzeiger.kleinanzeigen.R;

import butterknife.Unbinder;

import com.google.android.material.textfield.TextInputLayout;

import de.teldetec.kleinanzeigen.ui.view.CustomSpinner;
import de.teldetec.kleinanzeigen.ui.view.LocationAutoCompleteTextView;

import butterknife.internal.Utils;

public class AddressActivity_ViewBinding implements Unbinder {

    public AddressActivity target;

    /**
     * Each lookup passes a field description that ButterKnife uses in its error message when a
     * required id is not found. castView checks the found view against the field's class.
     */
    public AddressActivity_ViewBinding(final AddressActivity target, final View view) {
        this.target = target;

        target.toolbar = Utils.castView(Utils.findRequiredView(view, R.id.toolbar, "field 'toolbar'"),
                R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // progressBackground and the two buttons are plain View fields, so they need no cast.
        target.progressBackground =
                Utils.findRequiredView(view, R.id.full_screen_progress_background, "field 'progressBackground'");
        target.progressBar =
                Utils.castView(Utils.findRequiredView(view, R.id.full_screen_progress_bar,
                        "field 'progressBar'"), R.id.full_screen_progress_bar, "field 'progressBar'",
                        ProgressBar.class);

        target.spinnerCountry = Utils.castView(Utils.findRequiredView(view, R.id.address_country_spinner,
                "field 'spinnerCountry'"), R.id.address_country_spinner, "field 'spinnerCountry'", CustomSpinner.class);

        target.textInputAddress = Utils.castView(Utils.findRequiredView(view, R.id.address_text_input_city,
                "field 'textInputAddress'"), R.id.address_text_input_city, "field 'textInputAddress'",
                TextInputLayout.class);
        target.textEditAddress = Utils.castView(Utils.findRequiredView(view, R.id.address_text_edit_city,
                "field 'textEditAddress'"), R.id.address_text_edit_city, "field 'textEditAddress'",
                LocationAutoCompleteTextView.class);

        target.findLocationButton =
                Utils.findRequiredView(view, R.id.address_button_find_location, "field 'findLocationButton'");
        target.saveLocationButton =
                Utils.findRequiredView(view, R.id.address_button_save, "field 'saveLocationButton'");
    }

    @Override
    public final void unbind() {
        final AddressActivity target = this.target;
        // A second unbind, or an unbind after the target was cleared, fails here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Dropping the target first means this binding keeps no reference to the activity; the
        // field assignments below then release each view.
        this.target = null;

        target.toolbar = null;
        target.progressBackground = null;
        target.progressBar = null;

        target.spinnerCountry = null;
        target.textInputAddress = null;
        target.textEditAddress = null;
        target.findLocationButton = null;
        target.saveLocationButton = null;
    }

}
