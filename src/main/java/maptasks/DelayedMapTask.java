/*
 * Posted to run after the ad's marker is placed; it checks the activity is still usable, then
 * either starts location updates through the activity's provider and callback, or offers the
 * location permission in a snackbar while the stored "showAdLocationRationale" preference is still
 * true.
 */
package maptasks;

import android.Manifest;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;

import at.laendleanzeiger.kleinanzeigen.R;

import app.ui.listeners2.ImmoscoutClickListener;

import de.teldetec.kleinanzeigen.ui.activity.BaseAdLocationActivity;

import location.LocationRequest;

/**
 * Runs shortly after the ad's marker is shown: with the location permission the user's position
 * is requested, so it can be shown next to the ad; without it the user is asked once whether to
 * allow it, until the rationale was answered.
 */
public final class DelayedMapTask implements Runnable {

    public final BaseAdLocationActivity activity;

    public DelayedMapTask(BaseAdLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // The task runs later than it was posted, so the activity may be closing or have no
        // location provider by then; it then does nothing.
        if (activity.isFinishing() || activity.locationProvider == null) {
            return;
        }
        // Only fine location is checked; holding coarse location alone takes the rationale branch.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            final LocationRequest request = new LocationRequest();
            // 10000 ms, as after a permission grant.
            request.interval = 10000L;
            // Updates go to the activity's own locationCallback, so showing the position stays
            // with the activity.
            activity.locationProvider.requestLocation(activity.locationCallback, request);
        } else if (activity.settings.getPreferences().getBoolean("showAdLocationRationale", true)) {
            // The action asks for the permission and stores that the rationale was answered.
            Snackbar.make(activity.findViewById(android.R.id.content), R.string.map_location_rationale, Snackbar.LENGTH_LONG)
                    .setAction(R.string.map_location_rationale_action, new ImmoscoutClickListener(1, activity))
                    .show();
        }
    }
}
