/*
 * Receives the outcome of one request. An empty provider list goes straight to onLocationFallback.
 */
package location;

/**
 * Gets the result of one device location request: a position, or the fallback when no provider
 * found one.
 */
public interface LocationCallbacks {

    void onLocation(GeoLocation location);

    void onLocationFallback();
}
