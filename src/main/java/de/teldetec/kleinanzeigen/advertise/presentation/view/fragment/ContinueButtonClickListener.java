/*
 * Forwards a click on the upsell continue button to the fragment's onContinueClicked.
 * ButterKnife's debouncing base class drops a rapid repeat click that arrives before the first one
 * has finished.
 */
package de.teldetec.kleinanzeigen.advertise.presentation.view.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class ContinueButtonClickListener extends DebouncingOnClickListener {
    public final AbstractAdvertiseUpsellFragment fragment;

    public ContinueButtonClickListener(AbstractAdvertiseUpsellFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void doClick(View view) {
        fragment.onContinueClicked();
    }
}
