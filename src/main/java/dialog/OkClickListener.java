/*
 * Holds the ad form fragment and, on OK, hands control back to its presenter to complete the
 * submit.
 */
package dialog;

import android.content.DialogInterface;

import de.teldetec.kleinanzeigen.advertise.presentation.view.fragment.AdvertiseFragment;

/**
 * OK button of the dialog that shows the server's warning after an ad was submitted: the warning
 * has been read, so the submit finishes.
 */
public final class OkClickListener implements DialogInterface.OnClickListener {

    public final AdvertiseFragment fragment;

    public OkClickListener(AdvertiseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Clearing the stored warning first means finishSubmit runs with no pending message left
        // in the presenter.
        fragment.presenter.validationMessage = null;
        fragment.presenter.finishSubmit();
    }
}
