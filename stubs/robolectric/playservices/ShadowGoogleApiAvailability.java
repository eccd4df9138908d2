/*
 * Robolectric shadow of Play services' GoogleApiAvailability (play-services-base), registered for
 * all tests and the start command in src/test/resources/robolectric.properties. The host has no
 * Google Play services app, so the real check answers SERVICE_MISSING and the ad's map shows Play
 * services' error dialog instead of the stand-in map (stubs/java/com/google/android/gms/maps). The
 * shadow answers SUCCESS for this one call. Play services' own clients (the fused location client)
 * still find no Play services app and fail, so "locate me" falls back to the platform's position.
 * No licence or payment check reads it.
 */
package playservices;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(GoogleApiAvailability.class)
public class ShadowGoogleApiAvailability {

    @Implementation
    protected int isGooglePlayServicesAvailable(Context context) {
        // Ignores the context, which the real GoogleApiAvailability uses to check Play services is
        // installed, enabled and current.
        return ConnectionResult.SUCCESS;
    }
}
