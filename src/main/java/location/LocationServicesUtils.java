/*
 * Runs a device location request as a chain over the provider list. requestLocation registers the
 * callbacks and starts at index 0, and each provider failure moves start on by one index until a
 * position arrives or the list runs out. Membership in listeners gates every step, so removing
 * callbacks from that list stops both further attempts and delivery. Every position found also
 * updates the static lastLocation, which all instances share.
 */
package location;

import android.content.Context;
import android.location.LocationManager;

import java.util.ArrayList;
import java.util.List;

import geolocation.LocationProviderCallback;

import providers.LocationProvider;

/**
 * Finds the device position with the first of its providers that delivers one; the last position
 * found is kept for later fallbacks.
 */
public final class LocationServicesUtils {

    /**
     * Written on every position from any provider, even when the callbacks that asked for it have
     * been removed.
     */
    public static GeoLocation lastLocation;

    public final Context context;
    public final List<LocationProvider> providers;
    /** Callbacks of the running requests; one taken out of this list gets no further result. */
    public final List<LocationCallbacks> listeners = new ArrayList<>();

    public LocationServicesUtils(Context context, List<LocationProvider> providers) {
        this.context = context;
        this.providers = providers;
    }

    /**
     * True when the GPS or the network location provider is switched on.
     */
    public static boolean isLocationEnabled(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager != null && (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    public final void requestLocation(LocationCallbacks callbacks, LocationRequest request) {
        // The contains check keeps one entry per callbacks object. A repeated request adds no
        // duplicate but still starts a second chain from index 0.
        if (!listeners.contains(callbacks)) {
            listeners.add(callbacks);
        }
        start(0, callbacks, request);
    }

    /**
     * Starts the provider at index; when it fails the next one is tried, and after the last one
     * the callbacks get the fallback.
     */
    public final void start(final int index, final LocationCallbacks callbacks, final LocationRequest request) {
        // Callbacks removed from listeners end their chain here, before the next provider starts.
        if (!listeners.contains(callbacks)) {
            return;
        }
        // Example: with two providers that both fail, start runs with 0, then 1, then 2, and index
        // 2 gives the fallback.
        if (index >= providers.size()) {
            callbacks.onLocationFallback();
            return;
        }
        providers.get(index).start(context, new LocationProviderCallback() {
            @Override
            public void onLocation(GeoLocation location) {
                lastLocation = location;
                // Checked again because the callbacks may have been removed while the provider was
                // working.
                if (listeners.contains(callbacks)) {
                    callbacks.onLocation(location);
                }
            }

            @Override
            public void onFailure() {
                start(index + 1, callbacks, request);
            }
        }, request);
    }
}
