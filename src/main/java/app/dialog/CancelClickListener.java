/*
 * OK-button handler for InfoDialogFragment. It cancels the dialog that was clicked, then also
 * cancels the static InfoDialogFragment.activeDialog when one is set.
 */
package app.dialog;

import android.content.DialogInterface;

public final class CancelClickListener implements DialogInterface.OnClickListener
{
    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        final String message = InfoDialogFragment.message;
        dialogInterface.cancel();
        final DialogInterface activeDialog = InfoDialogFragment.activeDialog;
        if (activeDialog != null) {
            activeDialog.cancel();
        }
    }
}
