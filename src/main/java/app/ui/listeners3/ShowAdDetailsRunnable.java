/*
 * Shows the ad detail fragment on top of the main activity's current screen.
 */
package app.ui.listeners3;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import at.laendleanzeiger.kleinanzeigen.R;

import de.teldetec.kleinanzeigen.main.presentation.view.AbstractMainActivity;

public final class ShowAdDetailsRunnable implements Runnable {
    public final AbstractMainActivity activity;

    public ShowAdDetailsRunnable(AbstractMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AbstractMainActivity activity = this.activity;
        // Returns without changes when the activity reports it cannot run a transaction, or when
        // there is no detail fragment to show.
        if (activity.isUnsafeForTransaction() || activity.adDetailFragment == null) {
            return;
        }
        FragmentManager sfm = activity.getSupportFragmentManager();
        FragmentTransaction transaction = sfm.beginTransaction();
        Fragment cf = activity.currentFragment;
        // The current fragment is hidden, not removed, so it keeps its state; currentFragment is
        // not reassigned here.
        if(cf != null) transaction.hide(cf);
        // No addToBackStack call is made, so the fragment manager's back stack does not hold this
        // step.
        transaction.add(R.id.main_content, activity.adDetailFragment, "screen_ad_details");
        transaction.commit();
    }
}
