/*
 * Mutable holder passed unchanged to every provider's start. interval defaults to 0.
 */
package location;

/**
 * How long a device location request may take, in milliseconds.
 */
public final class LocationRequest {

    public long interval;
}
