package de.teldetec.kleinanzeigen.advertise.presentation.view.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Sends a tap on a continue button to its screen: the no-charge button of the autopush charge step
 * (onContinueClicked) or the continue button of the editor (onClickContinue). It holds the
 * fragment until unbind clears the listener.
 */
public final class ContinueClickListener extends DebouncingOnClickListener {
    public final AdvertiseAutopushChargeFragment fragment;
    public final AdvertiseEditorFragment target;

    public ContinueClickListener(AdvertiseAutopushChargeFragment advertiseAutopushChargeFragment) {
        this.fragment = advertiseAutopushChargeFragment;
        this.target = null;
    }

    public ContinueClickListener(AdvertiseEditorFragment target) {
        this.fragment = null;
        this.target = target;
    }

    @Override
    public final void doClick(View view) {
        if (fragment != null) {
            fragment.onContinueClicked();
        } else {
            target.onClickContinue();
        }
    }
}
