/*
 * Item selection listener for the price type spinner that enables or disables the price field and
 * the euro label by position.
 */
package de.teldetec.kleinanzeigen.advertise.presentation.view.fragment;

import android.view.View;
import android.widget.AdapterView;

/**
 * The price type spinner of the insert form. Positions 2 (negotiable) and 3 (on request) need no
 * amount, so the price field is locked at "0" as bindAd does for such ads.
 */
public final class PriceSpinnerListener implements AdapterView.OnItemSelectedListener {

    public final AdvertiseFragment fragment;

    public PriceSpinnerListener(AdvertiseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Example: position 3 gives noAmount true, so the field shows "0" and both views are
        // disabled; position 1 leaves the text as typed and enables them.
        boolean noAmount = position == 2 || position == 3;
        if (noAmount) {
            // The text is only set here and never cleared, so switching back to a priced type
            // keeps the "0" until the user edits it.
            fragment.etPrice.setText("0");
        }
        fragment.etPrice.setEnabled(!noAmount);
        fragment.tvEuro.setEnabled(!noAmount);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
