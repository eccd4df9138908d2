/*
 * Handles the tap on the success dialog's insert-ad button. It tells the dialog's listener, then
 * closes the dialog.
 */
package actions;

import android.view.View;

import de.teldetec.kleinanzeigen.ui.dialog.AbstractInsertAdSuccessDialog;

/**
 * Click listener whose kind fixes the target: kind 2 is the insert-ad button of the insert-ad
 * success dialog, which reports the dialog as dismissed so the host opens a new ad form.
 */
public final class ActionClickDispatcher implements View.OnClickListener {

    public final int kind;
    public final Object target;

    public ActionClickDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        // onClick never reads kind, so target must always be an AbstractInsertAdSuccessDialog or
        // the cast throws.
        AbstractInsertAdSuccessDialog dialog = (AbstractInsertAdSuccessDialog) target;
        // The listener is told before dismiss runs.
        dialog.listener.onDismissed();
        dialog.dismiss();
    }
}
