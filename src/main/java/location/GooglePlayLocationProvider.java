/*
 * Gets one device location from Google Play services' fused location API and reports it to a
 * LocationProviderCallback. start checks that Play services is available, stores the callback and
 * request parameters, and connects the client. onConnected then either delivers the last known
 * fix, if it is at most ten minutes old, or calls requestSingleUpdate, which registers a
 * high-accuracy request on the calling thread's looper. LocationChangeListener picks between the
 * new fix and the last known one, removes itself, disconnects and reports. callback and
 * locationRequestParams are shared state that start must set before the client connects.
 */
package location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

import geolocation.LocationProviderCallback;

import java.util.Objects;

import providers.LocationProvider;

public final class GooglePlayLocationProvider implements LocationProvider, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
  public static final int UNUSED_FLAG = 0;

  /**
   * Built once in the constructor with this object as both connection and failure listener, so
   * every connection event comes back here.
   */
  public final GoogleApiClient client;

  /**
   * Set by start and called without null checks, so start must run before any connection event.
   */
  public LocationProviderCallback callback;
  /**
   * When null, both onConnected paths end in requestSingleUpdate, which reports failure.
   */
  public location.LocationRequest locationRequestParams;


  public GooglePlayLocationProvider(Context context) {
    final GoogleApiClient.Builder builder = new GoogleApiClient.Builder(context);
    builder.addConnectionCallbacks(this);
    builder.addOnConnectionFailedListener(this);
    builder.addApi(LocationServices.API);
    client = builder.build();

  }

  @Override
  public final void onConnectionFailed(ConnectionResult connectionResult) {
    callback.onFailure();
  }

  @Override
  public final void onConnectionSuspended(int i) {
  }

  @SuppressLint("MissingPermission")
  @Override
  public final void onConnected(Bundle connectionHint) {
    // getLastLocation can return null when no fix is known, which forces a fresh request.
    final Location lastLocation = LocationServices.FusedLocationApi.getLastLocation(client);
    if (lastLocation == null) {
      requestSingleUpdate();
      return;
    }
    // 600000 ms is ten minutes, so a fix taken eleven minutes ago is replaced by a new request.
    if (locationRequestParams == null || System.currentTimeMillis() - lastLocation.getTime() > 600000L) {
      Log.d("g", "location outdated requesting new one");
      requestSingleUpdate();
      return;
    }
    // Nothing was registered, so the client is disconnected before the cached fix is delivered.
    client.disconnect();
    callback.onLocation(new GeoLocation(lastLocation));
  }

  @SuppressLint("MissingPermission")
  public final void requestSingleUpdate() {
    if (locationRequestParams == null) {
      client.disconnect();
      callback.onFailure();
      return;
    }
    final LocationRequest request = LocationRequest.create();
    request.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    // The request interval is used as the expiration time, so updates stop after that many
    // milliseconds; zero or less throws out of onConnected.
    final long durationMillis = locationRequestParams.interval;
    if (durationMillis <= 0L) {
      throw new IllegalArgumentException("durationMillis must be greater than 0");
    }
    request.setExpirationDuration(durationMillis);
    request.setFastestInterval(100L);
    // Measured in metres: a fix must move 3000 m from the previous one to be reported.
    request.setSmallestDisplacement(3000F);

    final LocationChangeListener listener = new LocationChangeListener();
    // Updates arrive on this looper; a thread without one gets null and fails here with a
    // NullPointerException.
    final Looper looper = Looper.myLooper();
    Objects.requireNonNull(looper, "invalid null looper");
    LocationServices.FusedLocationApi.requestLocationUpdates(client, request, listener, looper);
  }

  @SuppressLint("MissingPermission")
  public final class LocationChangeListener implements LocationListener {
    @Override
    public final void onLocationChanged(Location newLocation) {
      final Location lastLocation = LocationServices.FusedLocationApi.getLastLocation(client);

      // keep the new fix unless the last known one is better
      boolean useNewLocation = true;
      if (lastLocation != null) {
        if (newLocation != null) {
          // A difference of more than 600000 ms (ten minutes) either way settles the choice by age
          // alone.
          final long timeDelta = newLocation.getTime() - lastLocation.getTime();
          final boolean significantlyNewer = timeDelta > 600000L;
          final boolean significantlyOlder = timeDelta < -600000L;
          final boolean newer = timeDelta > 0L;
          if (!significantlyNewer) {
            if (!significantlyOlder) {
              // Accuracy is a radius, so a positive difference means the new fix is worse; the int
              // cast truncates, so 250.7 - 50.2 = 200.5 becomes 200, which is not significantly
              // worse.
              final int accuracyDelta = (int) (newLocation.getAccuracy() - lastLocation.getAccuracy());
              final boolean lessAccurate = accuracyDelta > 0;
              final boolean moreAccurate = accuracyDelta < 0;
              final boolean significantlyLessAccurate = accuracyDelta > 200;
              final String provider = newLocation.getProvider();
              final String lastProvider = lastLocation.getProvider();
              final boolean sameProvider = provider == null ? lastProvider == null : provider.equals(lastProvider);
              // The new fix is kept if it is more accurate, or newer and not less accurate, or
              // newer, at most 200 worse and from the same provider. For example, newer by five
              // minutes with accuracy 100 against 50 from the same provider is kept.
              if (!moreAccurate && (!newer || lessAccurate) && (!newer || significantlyLessAccurate || !sameProvider)) {
                useNewLocation = false;
              }
            } else {
              useNewLocation = false;
            }
          }
        } else {
          useNewLocation = false;
        }
      }
      final Location result = useNewLocation ? newLocation : lastLocation;

      // Removing the listener before disconnecting stops further updates from being delivered.
      LocationServices.FusedLocationApi.removeLocationUpdates(client, this);
      client.disconnect();
      callback.onLocation(new GeoLocation(result));
    }
  }

  @Override
  public final void start(Context context, LocationProviderCallback callback, location.LocationRequest locationParams) {
    // Without Play services the failure is reported at once and no connection is made.
    if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) != ConnectionResult.SUCCESS) {
      callback.onFailure();
      return;
    }
    Log.d("g", "Using GooglePlayServiceLocationProvider to get current location.");
    this.callback = callback;
    // Both fields are stored before connect because onConnected reads them.
    locationRequestParams = locationParams;
    client.connect();
  }
}
