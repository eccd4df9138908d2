/*
 * Stateless click handler; dismiss() closes the dialog without firing its cancel listener, unlike
 * the cancel button's handler.
 */
package qe;

import android.content.DialogInterface;

/**
 * OK button of an information dialog on the login screen: closes the dialog.
 */
public final class OkClickListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
