/*
 * Implements VerifyPromoDialog.VerifyPromoListener and keeps the FragmentActivity it was built
 * with; this class overrides no interface method.
 */
package promo;

import androidx.fragment.app.FragmentActivity;

import de.teldetec.kleinanzeigen.profile.presentation.view.dialog.VerifyPromoDialog;

/**
 * The host of the verify promo dialog on the settings screen, whose presenter starts the
 * verification when the dialog's verify button is tapped.
 */
public final class VerifyPromoListener implements VerifyPromoDialog.VerifyPromoListener {

    public final FragmentActivity activity;

    public VerifyPromoListener(FragmentActivity activity) {
        this.activity = activity;
    }
}
