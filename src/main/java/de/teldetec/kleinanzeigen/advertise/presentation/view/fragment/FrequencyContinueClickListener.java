/*
 * Debounced click handler that forwards a tap on the frequency screen's continue button to the
 * fragment's onContinueClicked.
 */
package de.teldetec.kleinanzeigen.advertise.presentation.view.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class FrequencyContinueClickListener extends DebouncingOnClickListener {
    public final AdvertiseAutopushFrequencyFragment fragment;

    public FrequencyContinueClickListener(AdvertiseAutopushFrequencyFragment advertiseAutopushFrequencyFragment) {
        this.fragment = advertiseAutopushFrequencyFragment;
    }

    @Override
    public final void doClick(View view) {
        this.fragment.onContinueClicked();
    }
}
