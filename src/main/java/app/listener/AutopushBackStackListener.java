/*
 * Keeps the autopush presenter's active flag and the activity's back indicator in step with the
 * fragment back stack: both are true whenever at least one entry is stacked.
 */
package app.listener;

import androidx.fragment.app.FragmentManager;

import at.laendleanzeiger.kleinanzeigen.R;

import advertise.presenter.AutopushController;

import de.teldetec.kleinanzeigen.advertise.presentation.view.activity.AdvertiseAutopushActivity;

public final class AutopushBackStackListener implements FragmentManager.OnBackStackChangedListener {

    private final AdvertiseAutopushActivity activity;

    public AutopushBackStackListener(final AdvertiseAutopushActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onBackStackChanged() {
        AutopushController presenter = activity.presenter;
        // Throws NullPointerException here if the activity has no presenter yet.
        presenter.getClass();
        boolean flag = (activity.getSupportFragmentManager().getBackStackEntryCount() != 0);
        presenter.isActive = flag;
        ((AdvertiseAutopushActivity) presenter.activity).setIndicator(R.drawable.ic_navigation_back, flag);
    }

}
