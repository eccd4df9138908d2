/*
 * Persists a geofence's latitude, longitude, radius and transition value in a private
 * SharedPreferences file. Each field gets its own key, built by key from the request ID.
 */
package geofence;

import android.content.Context;
import android.content.SharedPreferences;

public final class GeofenceStore {

    private static final String KEY_LATITUDE = "io.garleren.sdk.geofence.KEY_LATITUDE";
    private static final String KEY_LONGITUDE = "io.garleren.sdk.geofence.KEY_LONGITUDE";
    private static final String KEY_RADIUS = "io.garleren.sdk.geofence.KEY_RADIUS";
    private static final String KEY_TRANSITION_TYPE = "io.garleren.sdk.geofence.KEY_TRANSITION_TYPE";

    public final SharedPreferences preferences;

    public GeofenceStore(Context context) {
        // Mode 0 is Context.MODE_PRIVATE.
        preferences = context.getSharedPreferences("io.garleren.sdk.geofencestore", 0);
    }

    public static String key(String requestID, String key) {
        // Request "a" with KEY_RADIUS gives
        // "io.garleren.sdk.geofence.KEYa_io.garleren.sdk.geofence.KEY_RADIUS".
        return "io.garleren.sdk.geofence.KEY" + requestID + "_" + key;
    }

    public final void saveGeofence(String requestID, GeofenceRequest geofence) {
        SharedPreferences.Editor editor = preferences.edit();

        // Coordinates are narrowed from double to float, which keeps only about 7 significant
        // digits. For example, 52.123456789 is stored as about 52.123455.
        editor.putFloat(key(requestID, KEY_LATITUDE), (float)geofence.latitude);
        editor.putFloat(key(requestID, KEY_LONGITUDE), (float)geofence.longitude);
        editor.putFloat(key(requestID, KEY_RADIUS), geofence.radius);
        // The transition is always stored as 3, whatever the request holds.
        editor.putInt(key(requestID, KEY_TRANSITION_TYPE), (int)3);
        // apply commits asynchronously and reports no failure to the caller.
        editor.apply();
    }
}
