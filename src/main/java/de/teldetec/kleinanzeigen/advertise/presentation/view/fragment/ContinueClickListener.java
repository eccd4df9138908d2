package de.teldetec.kleinanzeigen.advertise.presentation.view.fragment;

import binding.DebouncedClickListener;

/**
 * Sends a tap on the no-charge button to onContinueClicked. It holds the fragment until unbind
 * clears the listener.
 */
public final class ContinueClickListener extends DebouncedClickListener {
    public final AdvertiseAutopushChargeFragment fragment;

    public ContinueClickListener(AdvertiseAutopushChargeFragment advertiseAutopushChargeFragment) {
        this.fragment = advertiseAutopushChargeFragment;
    }

    @Override
    public final void doClick() {
        this.fragment.onContinueClicked();
    }
}
