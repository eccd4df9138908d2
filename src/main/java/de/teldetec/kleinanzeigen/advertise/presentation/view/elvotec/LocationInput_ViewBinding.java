/*
 * Connects a LocationInput to its inflated layout: the constructor finds the text input layout,
 * autocomplete field, country spinner and locate image by id, casts each one and stores it in the
 * input's fields. It also installs a LocateClickListener on the locate image, and unbind reverses
 * all of this.
 */
package de.teldetec.kleinanzeigen.advertise.presentation.view.elvotec;

import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;

import at.laendleanzeiger.kleinanzeigen.R;

import butterknife.Unbinder;

import com.google.android.material.textfield.TextInputLayout;

import de.teldetec.kleinanzeigen.ui.view.ClearableAutoCompleteTextView;

import butterknife.internal.Utils;
public class LocationInput_ViewBinding implements Unbinder {
    public LocationInput target;

    public View locateView;

    public LocationInput_ViewBinding(final LocationInput target, final View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.elvotec_location_input_til_location, "field 'tilLocation'");
        target.tilLocation = Utils.castView(view, R.id.elvotec_location_input_til_location, "field 'tilLocation'", TextInputLayout.class);
        view = Utils.findRequiredView(source, R.id.elvotec_location_input_ac_location, "field 'acLocation'");
        target.acLocation = Utils.castView(view, R.id.elvotec_location_input_ac_location, "field 'acLocation'", ClearableAutoCompleteTextView.class);
        view = Utils.findRequiredView(source, R.id.elvotec_location_input_spinner_country, "field 'spnCountry'");
        target.spnCountry = Utils.castView(view, R.id.elvotec_location_input_spinner_country, "field 'spnCountry'", Spinner.class);
        // The locate image is both bound to a field and wired to onClickLocate; keeping it in
        // locateView lets unbind detach the click listener later.
        view = Utils.findRequiredView(source, R.id.elvotec_location_input_iv_locate, "field 'ivLocate' and method 'onClickLocate'");
        target.ivLocate = Utils.castView(view, R.id.elvotec_location_input_iv_locate, "field 'ivLocate'", ImageView.class);
        locateView = view;
        view.setOnClickListener(new LocateClickListener(target));
    }

    @Override
    public void unbind() {
        final LocationInput target = this.target;
        // Unbinding twice throws, since the target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tilLocation = null;
        target.acLocation = null;
        target.spnCountry = null;
        target.ivLocate = null;

        // Removing the click listener drops the listener's reference to the input along with the
        // view reference.
        locateView.setOnClickListener(null);
        locateView = null;
    }
}
