/*
 * Answers a start call synchronously. It reads the platform's cached fixes and reports exactly one
 * outcome to the callback before returning: either the newest fix wrapped in a GeoLocation, or a
 * failure.
 */
package defaultlocation;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import geolocation.LocationProviderCallback;

import location.GeoLocation;
import location.LocationRequest;

import providers.LocationProvider;

/**
 * Last resort after the Play services provider: the newest last known position of the platform's
 * GPS or network provider. Without a position or without the location permission it fails.
 */
public final class DefaultLocationProvider implements LocationProvider {

    @Override
    public final void start(Context context, LocationProviderCallback callback, LocationRequest request) {
        final LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        if (manager != null) {
            try {
                // GPS is read first. When both fixes carry the same time the GPS one is kept,
                // because only a strictly newer time replaces best.
                for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                    final Location location = manager.getLastKnownLocation(provider);
                    if (location != null && (best == null || location.getTime() > best.getTime())) {
                        best = location;
                    }
                }
            } catch (SecurityException | IllegalArgumentException e) {
                // A refused permission or a provider the device lacks throws here; that drops any
                // fix already found and ends in a failure.
                best = null;
            }
        }
        if (best == null) {
            callback.onFailure();
        } else {
            callback.onLocation(new GeoLocation(best));
        }
    }
}
