package promo;

import androidx.fragment.app.FragmentActivity;

import de.teldetec.kleinanzeigen.profile.presentation.view.dialog.VerifyPromoDialog;

/**
 * The host of the verify promo dialog on the settings screen. The dialog's buttons only close it,
 * so nothing is called on the host.
 */
public final class VerifyPromoListener implements VerifyPromoDialog.VerifyPromoListener {

    public final FragmentActivity activity;

    public VerifyPromoListener(FragmentActivity activity) {
        this.activity = activity;
    }
}
