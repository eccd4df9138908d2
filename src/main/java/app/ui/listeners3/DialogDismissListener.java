/*
 * Handles both a dialog button press and the dialog closing, and runs the same action for each;
 * the which argument is not read. Kind 0 finishes the main activity. Any other kind needs a
 * PrivacyActivity and resets its newsletter switch from the presenter's last result.
 */
package app.ui.listeners3;

import androidx.appcompat.app.AppCompatActivity;
import android.content.DialogInterface;

import de.teldetec.kleinanzeigen.main.presentation.view.AbstractMainActivity;
import de.teldetec.kleinanzeigen.profile.presentation.view.activity.PrivacyActivity;

public final class DialogDismissListener implements DialogInterface.OnClickListener, DialogInterface.OnDismissListener {

    public final int kind;
    /**
     * Must be an AbstractMainActivity for kind 0 and a PrivacyActivity for any other kind.
     */
    public final AppCompatActivity target;

    public DialogDismissListener(AppCompatActivity target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Closing the dialog by any means acts like its button.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        // BUTTON_POSITIVE is passed only to fill the parameter.
        onClick(dialog, DialogInterface.BUTTON_POSITIVE);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0:
                AbstractMainActivity activity = (AbstractMainActivity) target;
                activity.finish();
                break;
            default:
                // The newsletter switch shows the saved state again
                ((PrivacyActivity) ((PrivacyActivity) target).presenter.view).setNewsletterChecked(((PrivacyActivity) target).presenter.lastResult.newsletter);
                break;
        }
    }

}
