package de.teldetec.kleinanzeigen.advertise.presentation.view.fragment;

import binding.DebouncedClickListener;

/**
 * Sends a tap on the charge button to onUpsellClicked. It holds the fragment until unbind clears
 * the listener.
 */
public final class UpsellClickListener extends DebouncedClickListener {
    public final AdvertiseAutopushChargeFragment fragment;

    public UpsellClickListener(AdvertiseAutopushChargeFragment advertiseAutopushChargeFragment) {
        this.fragment = advertiseAutopushChargeFragment;
    }

    @Override
    public final void doClick() {
        this.fragment.onUpsellClicked();
    }
}
