package location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.location.LocationRequest;

import availability.AvailabilityChecker;

import checks.Preconditions;

import textinput.TextInputHelper;

import fused.LocationRemovalRequest;
import fused.LocationUpdatesRequest;

import geolocation.LocationParams;
import geolocation.LocationProviderCallback;

import gmsapi.ApiClient;

import gmsclient.ListenerHolder;
import gmsclient.LocationClient;

import locationapi.LocationApi;
import locationapi.LocationUpdateListener;

import priority.PriorityHelper;

import providers.LocationProvider;

/**
 * Delivers one position per start through the fused provider, then removes updates and
 * disconnects.
 */
public final class GooglePlayLocationProvider implements LocationProvider, ApiClient.ConnectionCallbacks, ApiClient.ConnectionFailedListener {
  public static final int UNUSED_FLAG = 0;

  public final LocationClient client;

  public LocationProviderCallback callback;
  public LocationParams locationRequestParams;


  public GooglePlayLocationProvider(Context context) {
    final ApiClient.Builder builder = new ApiClient.Builder(context);
    builder.connectionCallbacks.add(this);
    builder.connectionFailedListeners.add(this);
    builder.addApi(LocationApi.API);
    client = builder.build();

  }

  @Override
  public final void onConnectionFailed(ConnectionResult connectionResult) {
    // The callback is set in start before connect, so it is present whenever connection callbacks
    // run.
    callback.onFailure();
  }

  @Override
  public final void onConnectionSuspended(int i) {
  }

  @SuppressLint("MissingPermission")
  @Override
  public final void onConnected(Bundle connectionHint) {
    final Location lastLocation = LocationApi.FUSED.getLastLocation(client);
    if (lastLocation == null) {
      requestSingleUpdate();
      return;
    }
    // A last fix older than 600000 ms (10 minutes) is not reused. A fresh single update is
    // requested instead.
    if (locationRequestParams == null || System.currentTimeMillis() - lastLocation.getTime() > 600000L) {
      Log.d("g", "location outdated requesting new one");
      requestSingleUpdate();
      return;
    }
    // Disconnecting before the callback keeps later connection events from producing a second
    // result.
    client.disconnect();
    callback.onLocation(TextInputHelper.toGeoLocation(lastLocation));
  }

  @SuppressLint("MissingPermission")
  public final void requestSingleUpdate() {
    final LocationRequest request = LocationRequest.create();
    // Falls back from high accuracy to balanced to no power, depending on what PriorityHelper
    // reports as supported.
    request.setPriority(PriorityHelper.supports(1, 2) ? LocationRequest.PRIORITY_HIGH_ACCURACY
            : PriorityHelper.supports(2, 2) ? LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY
            : LocationRequest.PRIORITY_NO_POWER);
    final long durationMillis = locationRequestParams.durationMillis;
    // A zero or negative duration throws here, before anything is registered.
    Preconditions.checkArgument("durationMillis must be greater than 0", durationMillis > 0L);
    request.h = durationMillis;
    request.f = 100L;
    final float minDistance = 3000L;
    if (minDistance < 0.0F) {
      throw new IllegalArgumentException("invalid displacement: 3000.0");
    }
    request.j = minDistance;

    final LocationChangeListener listener = new LocationChangeListener();
    // Must run on a thread with a Looper. Updates are delivered on that looper.
    final Looper looper = Looper.myLooper();
    Preconditions.checkNotNull(looper, "invalid null looper");
    final String simpleName = LocationUpdateListener.class.getSimpleName();
    final ListenerHolder holder = new ListenerHolder<>(looper, listener, simpleName);
    client.execute(new LocationUpdatesRequest(client, holder, request));
  }

  @SuppressLint("MissingPermission")
  public final class LocationChangeListener implements LocationUpdateListener {
    @Override
    public final void onLocationChanged(Location newLocation) {
      final Location lastLocation = LocationApi.FUSED.getLastLocation(client);

      // keep the new fix unless the last known one is better
      boolean useNewLocation = true;
      if (lastLocation != null) {
        if (newLocation != null) {
          // For example, a fix 5 minutes newer from the same provider with accuracy 30 m against
          // 20 m is used. At 250 m against 20 m (delta 230, over 200) the last fix is kept.
          final long timeDelta = newLocation.getTime() - lastLocation.getTime();
          final boolean significantlyNewer = timeDelta > 600000L;
          final boolean significantlyOlder = timeDelta < -600000L;
          final boolean newer = timeDelta > 0L;
          if (!significantlyNewer) {
            if (!significantlyOlder) {
              // The int cast truncates, so a difference under 1 m counts as neither more nor less
              // accurate.
              final int accuracyDelta = (int) (newLocation.getAccuracy() - lastLocation.getAccuracy());
              final boolean lessAccurate = accuracyDelta > 0;
              final boolean moreAccurate = accuracyDelta < 0;
              final boolean significantlyLessAccurate = accuracyDelta > 200;
              final String provider = newLocation.getProvider();
              final String lastProvider = lastLocation.getProvider();
              final boolean sameProvider = provider == null ? lastProvider == null : provider.equals(lastProvider);
              if (!moreAccurate && (!newer || lessAccurate) && (!newer || significantlyLessAccurate || !sameProvider)) {
                useNewLocation = false;
              }
            } else {
              useNewLocation = false;
            }
          }
        } else {
          // A null new fix falls back to the last known one.
          useNewLocation = false;
        }
      }
      final Location result = useNewLocation ? newLocation : lastLocation;

      // Updates are removed and the client disconnected before the callback, so each start
      // produces only one result.
      client.execute(new LocationRemovalRequest(client, this));
      client.disconnect();
      callback.onLocation(TextInputHelper.toGeoLocation(result));
    }
  }

  @Override
  public final void start(Context context, LocationProviderCallback callback, LocationParams locationParams) {
    // Fails immediately without connecting when Play services are unavailable. Callback and params
    // are not stored in that case.
    if (AvailabilityChecker.INSTANCE.checkAvailability(context) != ConnectionResult.SUCCESS) {
      callback.onFailure();
      return;
    }
    Log.d("g", "Using GooglePlayServiceLocationProvider to get current location.");
    // Both are stored before connect because onConnected and requestSingleUpdate read them.
    this.callback = callback;
    locationRequestParams = locationParams;
    client.connect();
  }
}
