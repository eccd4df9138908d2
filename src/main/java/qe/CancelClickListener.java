/*
 * Stateless click handler; cancel() rather than dismiss() also fires any cancel listener set on
 * the dialog.
 */
package qe;

import android.content.DialogInterface;

/**
 * Cancel button of the account-blocked dialog: closes the dialog.
 */
public final class CancelClickListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
