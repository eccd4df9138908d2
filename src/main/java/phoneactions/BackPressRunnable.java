/*
 * Runnable that forwards to the activity's onBackPressed, so the delayed close follows the same
 * path as the back key.
 */
package phoneactions;

import de.teldetec.kleinanzeigen.phoneverification.presentation.view.activity.PhoneVerificationActivity;

/**
 * Runs 100 ms after the close icon was tapped: handled like the back key.
 */
public final class BackPressRunnable implements Runnable {

    public final PhoneVerificationActivity activity;

    public BackPressRunnable(PhoneVerificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.onBackPressed();
    }
}
