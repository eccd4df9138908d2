package de.teldetec.kleinanzeigen.advertise.presentation.view.fragment;

import binding.DebouncedClickListener;

/**
 * Forwards continue-button clicks to the fragment through the DebouncedClickListener base.
 */
public final class ContinueButtonClickListener extends DebouncedClickListener {
    public final AbstractAdvertiseUpsellFragment fragment;

    public ContinueButtonClickListener(AbstractAdvertiseUpsellFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick() {
        fragment.onContinueClicked();
    }
}
