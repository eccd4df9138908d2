/*
 * An immutable pair of doubles; toString prints both in order, for example GeoPoint{47.5, 9.7} for
 * latitude 47.5 and longitude 9.7.
 */
package app.geo;

/**
 * A position on the map in decimal degrees.
 */
public final class GeoPoint {

    public final double latitude;
    public final double longitude;

    public GeoPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public String toString() {
        return "GeoPoint{" + latitude + ", " + longitude + "}";
    }
}
