/*
 * On click, schedules a RegistrationDelayedRunnable for the fragment to run 100 milliseconds later
 * through the toolbar's handler.
 */
package de.teldetec.kleinanzeigen.login.presentation.view.fragment;

import android.view.View;

import registration.RegistrationDelayedRunnable;

public final class RegistrationPostClickListener implements View.OnClickListener {
    public final RegistrationFragment fragment;

    public RegistrationPostClickListener(RegistrationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The toolbar must be attached to a window here, since getHandler() returns null
        // otherwise.
        fragment.toolbar.getHandler().postDelayed(new RegistrationDelayedRunnable(fragment), 100);
    }
}
