/*
 * Shows an ad's location on a map. onCreate takes the ad's latitude, longitude and optional marker
 * title from the intent. Once a device position arrives, the location callback marks it on the map
 * and fits the camera to the box that spans both points. The callback is registered with the
 * location provider when the permission result for request code 0 is granted, and it is removed
 * again in onPause. The static showOnMap reads the activity's currentLocation, location and
 * mapView fields, so currentLocation must be set before it is called.
 */
package de.teldetec.kleinanzeigen.ui.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import at.laendleanzeiger.kleinanzeigen.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import di.AppComponent;
import di.AppComponentHolder;

import app.geo.GeoMap;
import app.geo.GeoPoint;
import app.geo.MarkerModel;

import app.ui.listeners2.AdMapClickListener;

import location.GeoLocation;
import location.LocationCallbacks;
import location.LocationRequest;
import location.LocationServicesUtils;

import app.map.CameraBoundsUpdate;
import app.map.GoogleMapImpl;

import com.google.android.gms.maps.GoogleMap;

import app.network.AppPreferences;

import app.tracking2.AnalyticsTracker;

import app.ui.common.ToolbarStyler;

import daltalix.ConnectionStates;

public class BaseAdLocationActivity extends AppCompatActivity {

    //intent extras
    public static final String EXTRA_LAT = ConnectionStates.join("BaseAdLocationActivity", ".lat");
    /**
     * These are the intent extra keys read in onCreate; the latitude and longitude keys are
     * required, and the description key is optional.
     */
    public static final String EXTRA_LNG = ConnectionStates.join("BaseAdLocationActivity", ".lng");
    public static final String EXTRA_DESC = ConnectionStates.join("BaseAdLocationActivity", ".desc");

    // ui
    @BindView(R.id.full_screen_toolbar)
    Toolbar toolbar;

    public AppPreferences settings;
    public String markerTitle;
    /**
     * Holds the ad position from the intent extras, while currentLocation holds the device
     * position once known and is null otherwise.
     */
    public GeoPoint location;
    public GeoPoint currentLocation;
    public GeoMap mapView;

    public LocationServicesUtils locationProvider;

    public AnalyticsTracker tracker;

    /**
     * Receives either a fresh position or a fallback signal from the location provider; both paths
     * update currentLocation and redraw the map only when a position exists.
     */
    public final LocationCallbacks locationCallback = new LocationCallbacks() {

        @Override
        public void onLocationFallback() {
            // drop a last known location older than 15 minutes
            if (LocationServicesUtils.lastLocation != null
                    && System.currentTimeMillis() - LocationServicesUtils.lastLocation.timestamp > 900000L) {
                // This clears the shared static last location, not a local copy, so later readers
                // also find it gone. For example, a fix taken 20 minutes ago is 1,200,000 ms old,
                // which is above 900,000, so it is discarded.
                LocationServicesUtils.lastLocation = null;
            }
            final GeoLocation locationLastKnown = LocationServicesUtils.lastLocation;
            if (locationLastKnown == null) {
                // With no usable position, showOnMap is skipped, since it throws on a null
                // currentLocation.
                currentLocation = null;
            } else {
                currentLocation = new GeoPoint(locationLastKnown.latitude, locationLastKnown.longitude);
                showOnMap(BaseAdLocationActivity.this);
            }
        }

        @Override
        public void onLocation(final GeoLocation location) {
            currentLocation = new GeoPoint(location.latitude, location.longitude);
            showOnMap(BaseAdLocationActivity.this);
        }
    };

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adlocation);

        final AppComponent appComponent = AppComponentHolder.instance.component;
        tracker = appComponent.trackerProvider.get();
        settings = appComponent.preferencesProvider.get();

        ButterKnife.bind(this);

        toolbar.setTitle(R.string.title_location_view);
        ToolbarStyler.setNavigationIcon(toolbar, R.drawable.ic_navigation_back);
        toolbar.setNavigationOnClickListener(new AdMapClickListener(
                1,
                this
        ));

        final double lat, lng;

        //check intent for valid extras
        if (getIntent() == null || !getIntent().hasExtra(EXTRA_LAT) || !getIntent().hasExtra(EXTRA_LNG)) {
            // Both coordinates are required, so the -1 defaults below never stand in for missing
            // extras.
            throw new IllegalArgumentException("Intent must contain " + EXTRA_LAT + " and " + EXTRA_LNG);
        }

        lat = getIntent().getDoubleExtra(EXTRA_LAT, -1);
        lng = getIntent().getDoubleExtra(EXTRA_LNG, -1);
        markerTitle = getIntent().getStringExtra(EXTRA_DESC);

        if (markerTitle == null) {
            // Without a description extra, the marker title falls back to a string resource.
            markerTitle = getString(R.string.map_marker_title);
        }

        location = new GeoPoint(lat, lng);
    }

    @Override
    public final void onResume() {
        super.onResume();
        tracker.trackSearchScreen("Ad Detail - Map");
    }

    @Override
    public final void onPause() {
        super.onPause();

        if (locationProvider != null) {
            // Removing the callback from the provider's listener list stops position updates from
            // reaching this screen while it is paused.
            locationProvider.listeners.remove(locationCallback);
        }
    }

    @Override
    public final void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        // Request code 0 is handled here: location updates with a 10,000 ms interval are requested
        // only if the first grant result is PERMISSION_GRANTED. Other request codes go to the
        // superclass.
        if (requestCode == 0) {
            // If request is cancelled, the result arrays are empty.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                final LocationRequest request = new LocationRequest();
                request.interval = 10000L;
                locationProvider.requestLocation(locationCallback, request);
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Takes the activity as a parameter and reads its fields: it adds a marker titled with the "my
     * location" string at the device position, then computes a south-west/north-east box
     * containing both the device and the ad position.
     */
    public static void showOnMap(final BaseAdLocationActivity activity) {
        final MarkerModel marker = new MarkerModel();
        if (activity.currentLocation == null) {
            // This check comes before anything is added to the map, so a null position leaves the
            // map unchanged.
            throw new IllegalArgumentException("Position can't be null");
        }
        marker.position = activity.currentLocation;
        final String title = activity.getString(R.string.map_my_location);
        if (title == null) {
            throw new IllegalArgumentException("Title can't be null");
        }
        marker.title = title;
        marker.iconResId = R.drawable.ic_maps_indicator_current_position;
        ((GoogleMapImpl) activity.mapView).addMarker(
                marker
        );

        // Example: a device at (47.5, 9.7) and an ad at (47.2, 9.9) give a south-west corner of
        // (47.2, 9.7) and a north-east corner of (47.5, 9.9). Taking the min and max per axis
        // keeps the box valid whichever point lies further north or east.
        final GeoPoint markerLocations[] = {activity.currentLocation, activity.location};

        //bounding sw and ne corner coordinates
        final GeoPoint southWest = new GeoPoint(
                Math.min(markerLocations[0].latitude, markerLocations[1].latitude),
                Math.min(markerLocations[0].longitude, markerLocations[1].longitude)
        );

        final GeoPoint northEast = new GeoPoint(
                Math.max(markerLocations[0].latitude, markerLocations[1].latitude),
                Math.max(markerLocations[0].longitude, markerLocations[1].longitude)
        );

        // display size
        final int mapWidth = activity.getResources().getDisplayMetrics().widthPixels;
        // The full display size in pixels serves as the map size for the camera bounds.
        final int mapHeight = activity.getResources().getDisplayMetrics().heightPixels;

        final GoogleMapImpl googleMap = (GoogleMapImpl) activity.mapView;

        // apply the bounds, if the map is available
        Log.d("BaseAdLocationActivity", "setMapBounds()");
        final GoogleMap mapHandle = googleMap.map;
        // The bounds are applied only if the underlying map object exists, and even then only
        // after the map has finished loading, through the loaded callback.
        if (mapHandle != null) {
            final CameraBoundsUpdate boundsUpdate = new CameraBoundsUpdate(googleMap, southWest, northEast, mapWidth, mapHeight);
            mapHandle.setOnMapLoadedCallback(boundsUpdate);
        }
    }
}
