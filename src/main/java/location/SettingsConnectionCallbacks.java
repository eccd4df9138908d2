/*
 * Runs the settings check that comes before locating the device. When finder.permissionRequest
 * connects, a balanced-power LocationSettingsRequest goes through SettingsApi, and this same
 * object receives the result. The result first disconnects the client. Then, if the finder still
 * has callbacks, the status decides: the location service starts, the system resolution dialog
 * opens, or a LOCATION_SERVICES_DISABLED error is reported under the finder's request code.
 */
package location;

import android.content.IntentSender;
import android.os.Bundle;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;

import com.google.android.gms.common.api.GoogleApiClient;

import errors.SearchError;

/**
 * Once the client is connected, asks whether the location settings allow a position. If they do,
 * the location service starts; if the user can switch them on, the system dialog opens with
 * request code 53099; otherwise location services count as disabled.
 */
public final class SettingsConnectionCallbacks implements GoogleApiClient.ConnectionCallbacks, ResultCallback<LocationSettingsResult> {

    public final LocationFinder finder;

    public SettingsConnectionCallbacks(LocationFinder finder) {
        this.finder = finder;
    }

    @Override
    public void onConnected(Bundle connectionHint) {
        // The check asks only whether the current settings allow balanced-power accuracy.
        LocationSettingsRequest request = new LocationSettingsRequest.Builder()
                .addLocationRequest(LocationRequest.create().setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY))
                .build();
        PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi.checkLocationSettings(finder.permissionRequest, request);
        result.setResultCallback(this);
    }

    @Override
    public void onConnectionSuspended(int cause) {
    }

    @Override
    public void onResult(LocationSettingsResult result) {
        // The client serves only this one check, so it is released first, even when the finder no
        // longer has callbacks.
        finder.permissionRequest.disconnect();
        if (finder.callbacks == null) {
            return;
        }
        Status status = result.getStatus();
        switch (status.getStatusCode()) {
            case LocationSettingsStatusCodes.SUCCESS:
                // The start signal is given before startLocationService runs.
                finder.callbacks.onLocationStart();
                finder.startLocationService();
                break;
            case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                try {
                    // The user's answer reaches the activity's onActivityResult under this request
                    // code, so the activity must check for the same number.
                    status.startResolutionForResult(finder.activity, 53099);
                } catch (IntentSender.SendIntentException e) {
                    // A dialog that cannot be launched is handled the same as settings that cannot
                    // be changed.
                    finder.callbacks.onLocationError(finder.requestCode, SearchError.LOCATION_SERVICES_DISABLED);
                }
                break;
            // Any other status, such as SETTINGS_CHANGE_UNAVAILABLE, means no dialog can help, so
            // location counts as disabled.
            default:
                finder.callbacks.onLocationError(finder.requestCode, SearchError.LOCATION_SERVICES_DISABLED);
                break;
        }
    }
}
