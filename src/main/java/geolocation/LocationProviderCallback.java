/*
 * A provider reports a found location through onLocation, or a failure without details through
 * onFailure.
 */
package geolocation;

import location.GeoLocation;

/**
 * Gets what one location provider found.
 */
public interface LocationProviderCallback {

    void onLocation(GeoLocation location);

    void onFailure();
}
