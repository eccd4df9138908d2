/*
 * Immutable position built in one of two ways. Raw coordinates are stamped with the current
 * wall-clock time, while an Android Location keeps the time its fix reports.
 */
package location;

import android.location.Location;

/**
 * A position in decimal degrees, with the time it was taken in milliseconds since the epoch.
 */
public final class GeoLocation {

    public final double latitude;
    public final double longitude;
    public final long timestamp;

    public GeoLocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
        // The time is taken at construction, not from any fix.
        this.timestamp = System.currentTimeMillis();
    }

    public GeoLocation(Location location) {
        this.latitude = location.getLatitude();
        this.longitude = location.getLongitude();
        this.timestamp = location.getTime();
    }
}
