/*
 * Runnable that holds the terms fragment and, when run, calls onTermsClosed on the presenter that
 * the fragment has at that moment.
 */
package loginactions;

import de.teldetec.kleinanzeigen.login.presentation.view.fragment.TermsFragment;

/**
 * Runs 100 ms after the terms screen's close icon was tapped: the host asks whether to leave.
 */
public final class DelayedTermsAction implements Runnable {

    public final TermsFragment fragment;

    public DelayedTermsAction(TermsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.presenter.onTermsClosed();
    }
}
