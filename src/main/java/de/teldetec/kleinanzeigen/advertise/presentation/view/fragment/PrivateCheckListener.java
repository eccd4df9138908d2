/*
 * Check change listener for the private radio button. It makes the commercial info button visible
 * only while rbtnCommercial is checked, so checking private makes it invisible, but a button that
 * is already GONE is left untouched.
 */
package de.teldetec.kleinanzeigen.advertise.presentation.view.fragment;

import android.view.View;
import android.widget.CompoundButton;

/**
 * The private radio of the insert form: the info button about commercial sellers shows only while
 * commercial is chosen.
 */
public final class PrivateCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final AdvertiseFragment fragment;

    public PrivateCheckListener(AdvertiseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (fragment.btnCommercialInfo.getVisibility() != View.GONE) {
            fragment.btnCommercialInfo.setVisibility(fragment.rbtnCommercial.isChecked() ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
