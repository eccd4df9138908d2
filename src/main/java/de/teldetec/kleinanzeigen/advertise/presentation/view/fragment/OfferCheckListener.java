/*
 * Calls the fragment's updatePriceVisibility only when the offer radio becomes checked; an event
 * for losing the check does nothing.
 */
package de.teldetec.kleinanzeigen.advertise.presentation.view.fragment;

import android.widget.CompoundButton;

/**
 * The offer radio of the insert form: the price and description fields follow the ad type.
 */
public final class OfferCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final AdvertiseFragment fragment;

    public OfferCheckListener(AdvertiseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (isChecked) {
            fragment.updatePriceVisibility();
        }
    }
}
