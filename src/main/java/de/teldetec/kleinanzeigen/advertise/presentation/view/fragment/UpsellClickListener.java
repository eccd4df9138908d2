/*
 * Debounced click handler that forwards a tap on the charge button to the charge fragment's
 * onUpsellClicked.
 */
package de.teldetec.kleinanzeigen.advertise.presentation.view.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class UpsellClickListener extends DebouncingOnClickListener {
    public final AdvertiseAutopushChargeFragment fragment;

    public UpsellClickListener(AdvertiseAutopushChargeFragment advertiseAutopushChargeFragment) {
        this.fragment = advertiseAutopushChargeFragment;
    }

    @Override
    public final void doClick(View view) {
        this.fragment.onUpsellClicked();
    }
}
