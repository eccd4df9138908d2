/*
 * Click listener with two actions chosen by kind, each tied to a different fragment type for
 * target. The settings case reaches its activity through the profile fragment. The renew case
 * calls close with false, leaving what that means to RenewFragment.
 */
package app.ui.listeners3;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.category2.CategoryDataSource;
import de.teldetec.kleinanzeigen.main.presentation.view.ProfileFragment;
import de.teldetec.kleinanzeigen.myads.presentation.view.fragment.RenewFragment;
import de.teldetec.kleinanzeigen.profile.presentation.view.activity.SettingsActivity;

public final class RenewClickListener implements View.OnClickListener {

    /**
     * Its runtime type must match kind, or the cast in onClick throws ClassCastException.
     */
    public final Fragment target;
    public final int kind;

    public RenewClickListener(Fragment target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        // Kind 0 needs a ProfileFragment target and opens the settings. Any other kind needs a
        // RenewFragment, which is closed with false.
        switch (kind) {
            case 0:
                CategoryDataSource source = ((ProfileFragment) target).presenter;
                Activity activity = ((ProfileFragment) target).getActivity();
                // Throws if the presenter is null, before SettingsActivity is started.
                source.getClass();
                activity.startActivity(new Intent(activity, SettingsActivity.class));
                break;
            default:
                ((RenewFragment) target).close(false);
            break;
        }

    }

}
