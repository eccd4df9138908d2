/*
 * Dialog button listener that cancels its dialog, whichever button was pressed.
 */
package app.ui.listeners3;

import android.content.DialogInterface;

public final class CancelDialogListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }

}
