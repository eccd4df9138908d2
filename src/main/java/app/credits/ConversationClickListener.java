/*
 * Ties the auto-push status listener to the fragment it belongs to.
 */
package app.credits;

import androidx.fragment.app.Fragment;

import de.teldetec.kleinanzeigen.ui.view.AutopushStatusView;

/**
 * Listener of the credits screen's auto-push status: a tap on the status reaches the credits
 * fragment held here.
 */
public final class ConversationClickListener implements AutopushStatusView.Listener {

    /**
     * The fragment is kept for the listener's lifetime.
     */
    public final Fragment fragment;

    public ConversationClickListener(Fragment fragment) {
        this.fragment = fragment;
    }
}
