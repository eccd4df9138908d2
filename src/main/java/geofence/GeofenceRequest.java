/*
 * Holds the ID, center and radius of one circular geofence and converts it into the Play Services
 * geofence object. It validates its fields only when build is called, not in the constructor.
 */
package geofence;

import com.google.android.gms.internal.location.zzdh;

import r5.Preconditions;

/**
 * Object used for geofencing, which contains service detection range.
 */
public final class GeofenceRequest {

    public final String requestId;
    public final double latitude;
    public final double longitude;
    public final float radius;

    public GeofenceRequest(String requestId, double latitude, double longitude, float radius) {
        this.requestId = requestId;
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
    }

    /**
     * Build a {@link zzdh} from current {@link GeofenceRequest}.
     *
     * @return Built {@link zzdh}.
     */
    public final zzdh build() {
        String requestId = this.requestId;
        Preconditions.checkNotNull(
                requestId, "Request ID can't be set to null");
        double latitude = this.latitude;
        double longitude = this.longitude;
        float radius = this.radius;
        // Latitude must lie in [-90, 90], longitude in [-180, 180] and radius must be strictly
        // positive. A NaN latitude fails because NaN <= 90.0 is false.
        Preconditions.checkArgument("Invalid latitude: " + latitude, !(latitude < -90.0) && latitude <= 90.0);
        Preconditions.checkArgument("Invalid longitude: " + longitude, !(longitude < -180.0) && longitude <= 180.0);
        Preconditions.checkArgument("Invalid radius: " + radius, radius > 0.0F);
        // The transition value 3 passed here matches the value GeofenceStore.saveGeofence stores.
        return new zzdh(requestId, 3, (short)1, latitude, longitude, radius, -1L, 0, -1);
    }
}
