/*
 * Click listener with three actions chosen by kind. Kind 0 dismisses the Snackbar passed as
 * target, and kind 1 tells a MyAdsFragment's callbacks that the selection was cleared. Any other
 * kind submits an EnterLocationDialog.
 */
package app.ui.listeners3;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

import de.teldetec.kleinanzeigen.myads.presentation.view.fragment.MyAdsFragment;
import de.teldetec.kleinanzeigen.ui.dialog.EnterLocationDialog;

public final class SnackbarActionListener implements View.OnClickListener {

    public final int kind;
    /**
     * Its runtime type must match kind, or the cast in onClick throws ClassCastException.
     */
    public final Object target;

    public SnackbarActionListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
                ((Snackbar) target).dismiss();
                break;
            case 1:
                ((MyAdsFragment) target).callbacks.onSelectionCleared();
                break;
            default:
                EnterLocationDialog.submit((EnterLocationDialog) target);
                break;
        }
    }

}
