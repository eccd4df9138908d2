/*
 * Runnable that holds the login fragment and, when run, calls onCloseClicked on its presenter. The
 * presenter field is read at run time, not at construction.
 */
package loginactions;

import de.teldetec.kleinanzeigen.login.presentation.view.fragment.LoginFragment;

/**
 * Runs 100 ms after the login screen's back arrow was tapped: tells the host to close the login.
 */
public final class DelayedLoginAction implements Runnable {

    public final LoginFragment fragment;

    public DelayedLoginAction(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.presenter.onCloseClicked();
    }
}
