/*
 * Dialog button handler that only dismisses the dialog and leaves the stored login untouched.
 */
package app.ui.listeners3;

import android.content.DialogInterface;

/**
 * Cancels the logout: the dialog closes and the customer stays logged in.
 */
public final class LogoutCancelListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
