/*
 * Keeps the registration fragment and, when run, asks that fragment's presenter to switch screens,
 * so the presenter must already be set by then.
 */
package registration;

import de.teldetec.kleinanzeigen.login.presentation.view.fragment.RegistrationFragment;

/**
 * Runs 100 ms after the registration screen's back arrow was tapped: the host shows the login
 * screen again.
 */
public final class RegistrationDelayedRunnable implements Runnable {

    public final RegistrationFragment fragment;

    public RegistrationDelayedRunnable(RegistrationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.presenter.onShowLoginClicked();
    }
}
