package de.teldetec.kleinanzeigen.advertise.presentation.view.fragment;

import binding.DebouncedClickListener;

/**
 * Sends continue taps to onContinueClicked. It keeps the fragment referenced until unbind removes
 * this listener.
 */
public final class FrequencyContinueClickListener extends DebouncedClickListener {
    public final AdvertiseAutopushFrequencyFragment fragment;

    public FrequencyContinueClickListener(AdvertiseAutopushFrequencyFragment advertiseAutopushFrequencyFragment) {
        this.fragment = advertiseAutopushFrequencyFragment;
    }

    @Override
    public final void doClick() {
        this.fragment.onContinueClicked();
    }
}
