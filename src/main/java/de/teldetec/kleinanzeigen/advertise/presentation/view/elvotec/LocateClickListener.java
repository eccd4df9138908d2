package de.teldetec.kleinanzeigen.advertise.presentation.view.elvotec;

import q1.b_2;

public final class LocateClickListener extends b_2 {
    private final LocationInput target;

    public LocateClickListener(final LocationInput target) {
        this.target = target;
    }

    @Override
    public void a() {
        // Forwards the click to the input it was built with.
        target.onClickLocate();
    }
}
