/*
 * Contract for a position source that starts from a context, a location request and a callback.
 */
package providers;

import android.content.Context;

import geolocation.LocationProviderCallback;

import location.LocationRequest;

/**
 * One source of the device position.
 */
public interface LocationProvider {

    void start(Context context, LocationProviderCallback callback, LocationRequest request);
}
