/*
 * Immutable value: all three fields are final and set once in the constructor, so a changed area
 * needs a new instance.
 */
package radius;

/**
 * The search area drawn on the filter map: a center in decimal degrees and a radius in meters.
 */
public final class RadiusCircle {

    public final double latitude;
    public final double longitude;
    public final double radiusMeters;

    public RadiusCircle(double latitude, double longitude, double radiusMeters) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.radiusMeters = radiusMeters;
    }
}
