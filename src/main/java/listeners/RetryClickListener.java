/*
 * Dialog button handler that always dismisses the dialog first. Only when built with retry true
 * does it ask the presenter to load the credits again.
 */
package listeners;

import android.content.DialogInterface;

import de.teldetec.kleinanzeigen.myads.presentation.view.fragment.MyCreditsFragment;

/**
 * OK button of the credits screen's error dialog: loads the credits again when nothing was loaded
 * yet, otherwise only closes the dialog.
 */
public final class RetryClickListener implements DialogInterface.OnClickListener {

    public final MyCreditsFragment fragment;
    public final boolean retry;

    public RetryClickListener(MyCreditsFragment fragment, boolean retry) {
        this.fragment = fragment;
        this.retry = retry;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The retry flag is fixed when the dialog is built, so a load that finishes meanwhile does
        // not change it.
        if (retry) {
            fragment.presenter.loadCredits();
        }
    }
}
