/*
 * Binds the ten view fields of the contact activity from the given root view and nulls them all on
 * unbind. Each lookup uses ButterKnife's required-view check, so a missing id or a wrong widget
 * type fails during construction with the field name in the message.
 */
package de.teldetec.kleinanzeigen.advertise.presentation.view.activity;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import at.laendleanzeiger.kleinanzeigen.R;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import de.teldetec.kleinanzeigen.ui.view.CustomSpinner;

public class AdvertiseContactActivity_ViewBinding implements Unbinder {
    public AdvertiseContactActivity target;

    public AdvertiseContactActivity_ViewBinding(AdvertiseContactActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // The progress background, address label, address error and continue button are plain
        // Views, so they are looked up without a cast. The other fields are cast to their declared
        // widget types.
        target.progressBackground = Utils.findRequiredView(source, R.id.full_screen_progress_background, "field 'progressBackground'");
        target.progressBar = Utils.castView(Utils.findRequiredView(source, R.id.full_screen_progress_bar, "field 'progressBar'"), R.id.full_screen_progress_bar, "field 'progressBar'", ProgressBar.class);
        target.emailText = Utils.castView(Utils.findRequiredView(source, R.id.advertise_contact_email, "field 'emailText'"), R.id.advertise_contact_email, "field 'emailText'", TextView.class);
        target.phoneNumberLabel = Utils.castView(Utils.findRequiredView(source, R.id.advertise_contact_phone_number_label, "field 'phoneNumberLabel'"), R.id.advertise_contact_phone_number_label, "field 'phoneNumberLabel'", TextView.class);
        target.phoneNumberSpinner = Utils.castView(Utils.findRequiredView(source, R.id.advertise_contact_phone_number_spinner, "field 'phoneNumberSpinner'"), R.id.advertise_contact_phone_number_spinner, "field 'phoneNumberSpinner'", CustomSpinner.class);
        target.addressLabel = Utils.findRequiredView(source, R.id.advertise_contact_address_label, "field 'addressLabel'");
        target.addressSpinner = Utils.castView(Utils.findRequiredView(source, R.id.advertise_contact_address_spinner, "field 'addressSpinner'"), R.id.advertise_contact_address_spinner, "field 'addressSpinner'", CustomSpinner.class);
        target.addressError = Utils.findRequiredView(source, R.id.advertise_contact_address_error, "field 'addressError'");
        target.continueButton = Utils.findRequiredView(source, R.id.advertise_contact_button_save, "field 'continueButton'");
    }

    /**
     * unbind works only once: the target is nulled first, and a second call throws
     * IllegalStateException. The activity's onDestroy calls it through the unbinder it stored.
     */
    @Override
    public final void unbind() {
        AdvertiseContactActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.toolbar = null;
        target.progressBackground = null;
        target.progressBar = null;
        target.emailText = null;
        target.phoneNumberLabel = null;
        target.phoneNumberSpinner = null;
        target.addressLabel = null;
        target.addressSpinner = null;
        target.addressError = null;
        target.continueButton = null;
    }
}
