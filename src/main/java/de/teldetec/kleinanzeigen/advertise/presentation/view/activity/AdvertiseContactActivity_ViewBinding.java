package de.teldetec.kleinanzeigen.advertise.presentation.view.activity;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import at.laendleanzeiger.kleinanzeigen.R;

import bindings.ViewBinder;

import butterknife.Unbinder;

import de.teldetec.kleinanzeigen.ui.view.CustomSpinner;

public class AdvertiseContactActivity_ViewBinding implements Unbinder {
    public AdvertiseContactActivity target;

    public AdvertiseContactActivity_ViewBinding(AdvertiseContactActivity target, View source) {
        this.target = target;

        target.toolbar = ViewBinder.castView(ViewBinder.findRequiredView(R.id.toolbar, source, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // progressBackground, addressLabel, addressError and continueButton are declared as plain
        // View, so they are assigned without a cast.
        target.progressBackground = ViewBinder.findRequiredView(R.id.full_screen_progress_background, source, "field 'progressBackground'");
        target.progressBar = ViewBinder.castView(ViewBinder.findRequiredView(R.id.full_screen_progress_bar, source, "field 'progressBar'"), R.id.full_screen_progress_bar, "field 'progressBar'", ProgressBar.class);
        target.emailText = ViewBinder.castView(ViewBinder.findRequiredView(R.id.advertise_contact_email, source, "field 'emailText'"), R.id.advertise_contact_email, "field 'emailText'", TextView.class);
        target.phoneNumberLabel = ViewBinder.castView(ViewBinder.findRequiredView(R.id.advertise_contact_phone_number_label, source, "field 'phoneNumberLabel'"), R.id.advertise_contact_phone_number_label, "field 'phoneNumberLabel'", TextView.class);
        target.phoneNumberSpinner = ViewBinder.castView(ViewBinder.findRequiredView(R.id.advertise_contact_phone_number_spinner, source, "field 'phoneNumberSpinner'"), R.id.advertise_contact_phone_number_spinner, "field 'phoneNumberSpinner'", CustomSpinner.class);
        target.addressLabel = ViewBinder.findRequiredView(R.id.advertise_contact_address_label, source, "field 'addressLabel'");
        target.addressSpinner = ViewBinder.castView(ViewBinder.findRequiredView(R.id.advertise_contact_address_spinner, source, "field 'addressSpinner'"), R.id.advertise_contact_address_spinner, "field 'addressSpinner'", CustomSpinner.class);
        target.addressError = ViewBinder.findRequiredView(R.id.advertise_contact_address_error, source, "field 'addressError'");
        target.continueButton = ViewBinder.findRequiredView(R.id.advertise_contact_button_save, source, "field 'continueButton'");
    }

    @Override
    public final void unbind() {
        AdvertiseContactActivity target = this.target;
        // A second unbind throws. target is cleared first, so the binding keeps no reference to
        // the activity.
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
