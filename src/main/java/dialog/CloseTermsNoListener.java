/*
 * Click handler that only dismisses the dialog; no state of the login flow changes.
 */
package dialog;

import android.content.DialogInterface;

/**
 * "No" in the dialog that asks whether to leave the terms screen: the terms stay open.
 */
public final class CloseTermsNoListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
