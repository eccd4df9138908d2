/*
 * Click listener for fragment-hosted views with three actions chosen by kind. Kind 0 counts taps
 * on the profile and writes a debugMode preference, and kind 1 confirms a renewal for the
 * RenewFragment's item. Any other kind reports cancellation from an InsertAdLimitDialog and then
 * dismisses it.
 */
package app.ui.listeners3;

import android.view.View;

import androidx.fragment.app.Fragment;

import presenter.ProfilePresenter;
import app.network.AppPreferences;
import de.teldetec.kleinanzeigen.main.presentation.view.ProfileFragment;
import de.teldetec.kleinanzeigen.myads.presentation.view.fragment.RenewFragment;
import de.teldetec.kleinanzeigen.ui.dialog.InsertAdLimitDialog;

public final class FragmentClickListener implements View.OnClickListener {

    public final Fragment target;
    public final int kind;

    public FragmentClickListener(Fragment target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
                ProfilePresenter presenter = ((ProfileFragment) target).presenter;
                // The counter lives on the presenter and is never reset here. Taps 1 to 7 write
                // false, tap 8 writes true, and tap 9 or later writes false again.
                presenter.debugTapCount = (1 + presenter.debugTapCount);
                AppPreferences settings = presenter.settings;
                // Debug mode is on only right after the eighth tap
                Boolean newValue = (presenter.debugTapCount == 8);
                // apply writes to the preferences file in the background, but later reads already
                // see the new value.
                settings.getPreferences().edit().putBoolean("debugMode", newValue).apply();
                break;
            case 1:
                RenewFragment fragment = (RenewFragment) target;
                fragment.listener.onRenewConfirmed(fragment.item);
                break;
            default:
                InsertAdLimitDialog dialog = (InsertAdLimitDialog) target;
                // The callback is told before the dialog is dismissed.
                dialog.callback.onCancelled();
                dialog.dismiss();
                break;
        }
    }

}
