package app.geo;

/**
 * A map the app draws markers on and moves the camera of.
 */
public interface GeoMap {
}
