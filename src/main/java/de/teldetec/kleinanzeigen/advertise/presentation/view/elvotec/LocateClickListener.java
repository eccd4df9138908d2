/*
 * Forwards a click on the locate image to LocationInput.onClickLocate, with ButterKnife's
 * debouncing base class suppressing rapid repeated clicks.
 */
package de.teldetec.kleinanzeigen.advertise.presentation.view.elvotec;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class LocateClickListener extends DebouncingOnClickListener {
    private final LocationInput target;

    public LocateClickListener(final LocationInput target) {
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        target.onClickLocate();
    }
}
