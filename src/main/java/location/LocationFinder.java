/*
 * Finds the user's location for a screen and reports it through LocationCallbacks, tagged with the
 * caller's request code. requestLocation asks for fine-location permission. Once permission is
 * granted, it either starts LocateUserService or, if location services are off, connects a client
 * with SettingsConnectionCallbacks; an activity result with code 53099 resumes the flow.
 * onEventMainThread takes the service's LocationEvent and reuses the cached result if the device
 * moved at most 250 m; otherwise it looks the position up on IO threads. handleGeoInformation
 * validates a lookup result and caches it in preferences. release drops the current subscription,
 * the callbacks and the activity.
 */
package location;

import rx.Observable;
import rx.Subscription;
import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Geocoder;
import android.text.TextUtils;
import android.util.Pair;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import at.laendleanzeiger.kleinanzeigen.R;

import androidx.core.content.ContextCompat;

import profiledata.CountryRegistry;

import de.teldetec.kleinanzeigen.location.presentation.model.GeoInformationItemModel;
import de.teldetec.kleinanzeigen.location.presentation.model.GeoInformationModel;
import de.teldetec.kleinanzeigen.service.LocateUserService;

import errors.SearchError;

import de.greenrobot.event.EventBus;

import app.util.AppUtils;
import app.util.GeocoderHelper;

import app.geo.loader.GeoInfoByCityCall;
import app.geo.loader.GeoInfoLoaderContext;
import app.geo.loader.GeoInfoNearestCall;


import geomodel.EmptyGeoInformation;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;

import com.google.gson.Gson;

import permissions.PermissionCallbacks;
import permissions.PermissionHelper;
import permissions.PermissionRequest;


import rx.functions.Func0;
import rx.schedulers.Schedulers;

import subscriptions.Disposables;

import rx.android.schedulers.AndroidSchedulers;

import app.network.AppPreferences;

import app.tracking2.AnalyticsTracker;

import java.util.Locale;

public final class LocationFinder implements PermissionCallbacks {

  public final AnalyticsTracker analytics;
  public final GeoInfoLoaderContext locationRepository;
  public final AppPreferences preferences;

  public Activity activity;
  public AlertDialog errorDialog;
  public LocationCallbacks callbacks;
  /**
   * Holds the code of the latest requestLocation or fetchLocationByAddress call and is echoed in
   * every error and onAddress callback. A new request overwrites it, so only one request is
   * tracked at a time.
   */
  public int requestCode;
  /**
   * Set only by requestLocation; used as the analytics label and passed to onAddress.
   */
  public String pendingSource;
  /**
   * False from the constructor; when true, handleGeoInformation rejects places outside DACH.
   */
  public boolean dachOnly;
  /**
   * Replaced by each lookup, so release unsubscribes only the most recent one.
   */
  public Subscription subscription;
  public final EventBus eventBus;
  /**
   * Built only when permission is granted but location services are off.
   */
  public GoogleApiClient permissionRequest;
  public PermissionHelper permissionHelper;



  public interface LocationCallbacks {
    void onAddress(String source, int requestCode);
    void onLocation(GeoInformationItemModel location);
    void onLocationError(int requestCode, SearchError status);
    void onLocationStart();
    void onLocationEnd();
  }

  public interface ActivityResultListener {
    boolean handleActivityResult(int requestCode, int resultCode);
  }

  public interface PermissionResultListener {
    boolean onPermissionResult(int requestCode, String[] permissions, int[] grantResults);
  }

  public LocationFinder(Activity activity, AnalyticsTracker analytics, GeoInfoLoaderContext locationRepository, AppPreferences preferences, LocationCallbacks callbacks) {
    this.activity = activity;
    this.analytics = analytics;
    this.locationRepository = locationRepository;
    this.preferences = preferences;
    this.callbacks = callbacks;
    this.eventBus = EventBus.getDefault();
    dachOnly = false;
  }

  /**
   * Only the first item is considered, and an empty result is reported as SERVER_ERROR.
   */
  public static void handleGeoInformation(LocationFinder finder, GeoInformationModel model) {
    if (model.items.isEmpty()) {
      finder.callbacks.onLocationError(finder.requestCode, SearchError.SERVER_ERROR);
      return;
    }
    final GeoInformationItemModel item = model.items.get(0);
    // An item with empty text, invalid zoom or precision, or a missing coordinate is reported as
    // LOCATION_ABSENT.
    if (!TextUtils.isEmpty(item.toString()) && item.hasValidZoomAndPrecision() && item.latitude != null && item.longitude != null) {
      // The DACH test runs before the supported-country test, so with dachOnly set a non-DACH
      // place reports LOCATION_OUTSIDE_DACH rather than LOCATION_OUTSIDE.
      if (finder.dachOnly && !CountryRegistry.DACH_COUNTRIES.containsKey(item.postalCode)) {
        finder.callbacks.onLocationError(finder.requestCode, SearchError.LOCATION_OUTSIDE_DACH);
        return;
      }
      if (!CountryRegistry.SUPPORTED_COUNTRIES.containsKey(item.postalCode)) {
        finder.callbacks.onLocationError(finder.requestCode, SearchError.LOCATION_OUTSIDE);
      } else {
        // The time and JSON stored here are the cache that onEventMainThread checks for freshness.
        final long now = System.currentTimeMillis();
        finder.preferences.getPreferences().edit().putLong("locationLastTime", now)
            .putString("locationLastValue", new Gson().toJson(item)).apply();
        finder.callbacks.onLocation(item);
      }
    } else {
      finder.callbacks.onLocationError(finder.requestCode, SearchError.LOCATION_ABSENT);
    }
  }

  // every fragment implementing the handler gets the result; true if any of them handled it
  public static boolean dispatchActivityResult(FragmentManager manager, int requestCode, int resultCode) {
    boolean handled = false;
    for (Fragment fragment : manager.getFragments()) {
      if (fragment instanceof ActivityResultListener) {
        // The call comes before || handled so that every fragment still gets the result after one
        // has handled it.
        handled = ((ActivityResultListener) fragment).handleActivityResult(requestCode, resultCode) || handled;
      }
    }
    return handled;
  }

  // every fragment implementing the handler gets the result; true if any of them handled it
  public static boolean dispatchPermissionResult(FragmentManager manager, int requestCode, String[] permissions, int[] grantResults) {
    boolean handled = false;
    for (Fragment fragment : manager.getFragments()) {
      if (fragment instanceof PermissionResultListener) {
        handled = ((PermissionResultListener) fragment).onPermissionResult(requestCode, permissions, grantResults) || handled;
      }
    }
    return handled;
  }

  public final void startLocationService() {
    final Intent i = new Intent(activity, LocateUserService.class);
    i.putExtra("LocateUserService.callerExtra", 9);
    activity.startService(i);
  }

  public final boolean onActivityResult(int requestCode, int resultCode) {
    // Other codes return false so the caller can route them elsewhere.
    if (requestCode != 53099) {
      return false;
    }
    if (resultCode == Activity.RESULT_OK) {
      callbacks.onLocationStart();
      startLocationService();
    } else {
      callbacks.onLocationError(this.requestCode, SearchError.LOCATION_SERVICES_DISABLED);
    }
    return true;
  }

  public final void release() {
    Disposables.unsubscribe(subscription);
    callbacks = null;
    activity = null;
  }

  public final boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    // Null until the first requestLocation, so earlier permission results are not claimed.
    if (permissionHelper == null) {
      return false;
    }
    return permissionHelper.handleResult(activity, requestCode, permissions, grantResults);
  }

  public final void requestLocation(int requestCode, String source) {
    this.requestCode = requestCode;
    pendingSource = source;
    if (permissionHelper == null) {
      permissionHelper = new PermissionHelper(this);
    }
    final PermissionRequest request = new PermissionRequest(Manifest.permission.ACCESS_FINE_LOCATION, -1);
    // A result of 0 means granted, so the request event is tracked only when the permission is not
    // yet held.
    if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != 0) {
      analytics.trackEvent("Customer", "Location Permission request", source);
    }
    permissionHelper.requestPermission(activity, request);
  }

  public final void fetchLocationByAddress(int requestCode, String address, String source) {
    this.requestCode = requestCode;
    callbacks.onLocationStart();
    // defer runs the call only on subscription; subscribeOn moves the work to IO threads, and
    // observeOn delivers the result on the main thread.
    subscription = Observable.defer(new GeoInfoByCityCall(locationRepository, address, source))
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.io())
        .subscribe(new GeoLookupAction(this));
  }

  @Override
  public final void onPermissionDenied() {
    analytics.trackEvent("Customer", "Location Permission deny", pendingSource);
    callbacks.onLocationError(requestCode, SearchError.PERMISSION_NOT_GRANTED);
  }

  @Override
  public final void onPermissionResult(boolean alreadyGranted) {
    // A grant is tracked only when it was just given, not when it was held already.
    if (!alreadyGranted) {
      analytics.trackEvent("Customer", "Location Permission given", pendingSource);
    }
    // The location is requested right away only when location services are on.
    if (LocationServicesUtils.isLocationEnabled(activity)) {
      callbacks.onLocationStart();
      startLocationService();
    } else {
      // ask user to enable location services
      final GoogleApiClient.Builder builder = new GoogleApiClient.Builder(activity);
      builder.addApi(LocationServices.API);
      final SettingsConnectionCallbacks connectionCallbacks = new SettingsConnectionCallbacks(this);
      builder.addConnectionCallbacks(connectionCallbacks);
      // The client is kept in a field so it stays reachable while it connects.
      permissionRequest = builder.build();
      permissionRequest.connect();
    }
  }

  public final void showErrorDialog(int messageResId, final SearchError searchError) {
    // Only one dialog is shown at a time; errors that arrive while it is open are dropped.
    if (errorDialog != null && errorDialog.isShowing()) {
      return;
    }

    final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
    builder.setTitle(R.string.dialog_location_not_found_title);
    builder.setPositiveButton(R.string.dialog_location_not_found_btn_detail_search, new DetailSearchClickListener(this, searchError));
    // Not cancelable, so the detail-search button is the only way to close it.
    builder.setCancelable(false);
    errorDialog = builder.create();

    final String message = activity.getString(messageResId);
    errorDialog.setMessage(message);
    errorDialog.show();
  }

  public final void showErrorFor(SearchError searchError) {
    // Without permission or location services the user enters the location by hand.
    switch (searchError) {
      case PERMISSION_NOT_GRANTED:
      case LOCATION_SERVICES_DISABLED:
        // The user is sent to enter an address by hand.
        callbacks.onAddress(pendingSource, requestCode);
        break;
      case SERVER_ERROR:
      case SYSTEM_ERROR:
      case LOCATION_ABSENT:
        showErrorDialog(R.string.dialog_location_not_found_text, searchError);
        break;
      case LOCATION_OUTSIDE:
        showErrorDialog(R.string.location_error_outside, searchError);
        break;
      case LOCATION_OUTSIDE_DACH:
        showErrorDialog(R.string.location_error_outside_dach, searchError);
        break;
      default:
        break;
    }
  }

  public void onEventMainThread(LocateUserService.LocationEvent event) {
    // A cached result stored less than 900000 ms (15 minutes) ago is returned. For example, one
    // stored 10 minutes ago is used, while one stored 20 minutes ago is deleted and SYSTEM_ERROR
    // is reported.
    if (event.locationUnavailable) {
      callbacks.onLocationEnd();
      final SharedPreferences cached = preferences.getPreferences();
      if (cached.contains("locationLastTime") && cached.contains("locationLastValue")
          && System.currentTimeMillis() - preferences.getPreferences().getLong("locationLastTime", 0L) < 900000L) {
        callbacks.onLocation(preferences.getLastLocation());
      } else {
        preferences.getPreferences().edit().remove("locationLastTime").remove("locationLastValue").apply();
        callbacks.onLocationError(this.requestCode, SearchError.SYSTEM_ERROR);
      }
      return;
    }

    final SharedPreferences lastPosition = preferences.getPreferences();
    // The last coordinates are written on every new fix, and the comparison also needs a cached
    // result to return.
    final boolean shouldCompareWithOld = lastPosition.contains("locationLastLat") && lastPosition.contains("locationLastLon");
    double newLat = event.latitude, newLon = event.longitude;
    if (shouldCompareWithOld) {
      final SharedPreferences cached = preferences.getPreferences();
      if (cached.contains("locationLastTime") && cached.contains("locationLastValue")) {
        double lastLat = preferences.getPreferences().getFloat("locationLastLat", 0.0F);
        double lastLon = preferences.getPreferences().getFloat("locationLastLon", 0.0F);
        // haversine distance in meters
        double sinLat = Math.sin(Math.toRadians(lastLat - newLat) / 2.0);
        double sinLon = Math.sin(Math.toRadians(lastLon - newLon) / 2.0);
        double haversine = Math.cos(Math.toRadians(lastLat)) * Math.cos(Math.toRadians(newLat)) * sinLon * sinLon + sinLat * sinLat;
        // Earth radius 6371 km times 1000 gives metres; moving 0.001° of latitude is about 111 m,
        // which is within 250 m, so the cached result is reused.
        double distance = Math.atan2(Math.sqrt(haversine), Math.sqrt(1.0 - haversine)) * 2.0 * 6371.0 * 1000.0;
        if (distance <= 250.0) {
          callbacks.onLocationEnd();
          callbacks.onLocation(preferences.getLastLocation());
          return;
        }
      }
    }

    // Stored as floats before the lookup, so the next event compares against this position even if
    // the lookup fails.
    preferences.getPreferences().edit().putFloat("locationLastLat", (float) newLat).putFloat("locationLastLon", (float) newLon).apply();

    // Final copies for use inside the deferred function.
    final double lookupLat = newLat, lookupLon = newLon;
    final Observable loader = Observable.defer(new Func0() {
      @Override
      public Observable call() {
        // a position the device geocoder places outside the supported countries skips the network lookup
        boolean outsideSupportedCountries = false;
        // Without a device geocoder the country check is skipped and the network lookup always
        // runs.
        if (Geocoder.isPresent()) {
          final Geocoder geocoder = new Geocoder(locationRepository.context, Locale.getDefault());
          final String countryCode = new GeocoderHelper(geocoder).lookupAddress(lookupLat, lookupLon).countryCode;
          // Here the country code is matched against the registry's values, while
          // handleGeoInformation matches items against its keys.
          outsideSupportedCountries = TextUtils.isEmpty(countryCode) || !CountryRegistry.SUPPORTED_COUNTRIES.containsValue(countryCode);
        }
        if (outsideSupportedCountries) {
          return Observable.just(new EmptyGeoInformation());
        }
        // The coordinates are passed to the lookup as the pair's two strings.
        final Pair pair = AppUtils.toCoordinatePair(lookupLat, lookupLon);
        return Observable.defer(new GeoInfoNearestCall(locationRepository, (String) pair.first, (String) pair.second));
      }
    });

    // Same threading as fetchLocationByAddress; the new subscription replaces the stored one.
    subscription = loader
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.io())
        .subscribe(new GeoLookupAction(this));
  }
}
