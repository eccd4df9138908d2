/*
 * Gets the device location and posts it in one of two ways. It either posts it as a LocationEvent,
 * or it reverse-geocodes it through the API and posts a filled LocationHelper.LocationEvent as
 * sticky. Only the first start is handled: onStartCommand records the request type, picks the mode
 * from the caller and asks LocationServicesUtils for a location through the listener. A null
 * geoInfo selects plain-location mode; a non-null geoInfo selects reverse geocoding on a separate
 * maximum-priority thread. Every path ends in stopSelf.
 */
package de.teldetec.kleinanzeigen.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import advertise.presenter.LocationHelper;

import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;

import di.AppComponent;
import di.AppComponentHolder;

import de.greenrobot.event.EventBus;

import geo.ReverseGeoInfoCache;

import geoinfo.GeoInfoResponse;

import location.GeoLocation;
import location.LocationCallbacks;
import location.LocationRequest;
import location.LocationServicesUtils;

import retrofit.RetrofitError;

public class LocateUserService extends Service {

    /**
     * Without a location, both coordinates are 0 and locationUnavailable is true, so check the
     * flag rather than testing for 0,0.
     */
    public static final class LocationEvent {

        public LocationEvent(final GeoLocation location) {
            if (location == null) {
                latitude = 0;
                longitude = 0;
                locationUnavailable = true;
            } else {
                latitude = location.latitude;
                longitude = location.longitude;
                locationUnavailable = false;
            }
        }

        public final double latitude;
        public final double longitude;
        public final boolean locationUnavailable;
    }

    public final class LocationListener implements LocationCallbacks {

        @Override
        public final void onLocation(final GeoLocation location) {
            // geoInfo is null only for caller 9, which wants the bare coordinates.
            if (geoInfo == null) {
                final LocationEvent locationEvent = new LocationEvent(location);
                eventBus.post(locationEvent);
                stopSelf();
            } else {
                // The fetch does blocking network I/O, so it runs on its own thread instead of the
                // callback thread.
                final GeoInfoFetcher geoInfoFetcher = new GeoInfoFetcher(location);
                final Thread thread = new Thread(geoInfoFetcher);
                thread.setPriority(Thread.MAX_PRIORITY);
                thread.start();
            }
        }

        @Override
        public final void onLocationFallback() {
            // use the cached location if it is not older than 15 minutes
            final long locationMaxAge = 15 * 60 * 1000;
            // A fix taken 20 minutes ago is 1,200,000 ms old, which exceeds 900,000 ms, so it is
            // cleared. Because lastLocation is a static, clearing it also drops the fix for any
            // other code that reads it.
            if (LocationServicesUtils.lastLocation != null && (System.currentTimeMillis() - LocationServicesUtils.lastLocation.timestamp) > locationMaxAge) {
                LocationServicesUtils.lastLocation = null;
            }
            final GeoLocation location = LocationServicesUtils.lastLocation;

            if (geoInfo == null) {
                final LocationEvent locationEvent = new LocationEvent(location);
                eventBus.post(locationEvent);
                stopSelf();
            } else {
                if (location != null) {
                    final GeoInfoFetcher geoInfoFetcher = new GeoInfoFetcher(location);
                    final Thread thread = new Thread(geoInfoFetcher);
                    thread.setPriority(Thread.MAX_PRIORITY);
                    thread.start();
                } else {
                    // return unchanged geoInfo
                    eventBus.post(geoInfo);
                    stopSelf();
                }
            }

        }

    }

    public final class GeoInfoFetcher implements Runnable {

        public final GeoLocation location;

        public GeoInfoFetcher(final GeoLocation location) {
            this.location = location;
        }

        @Override
        public final void run() {
            // A new cache helper is built for each fetch, and the requestType taken from the
            // starting intent is passed through to it.
            final ReverseGeoInfoCache geoInfoHelper = new ReverseGeoInfoCache(api);
            final double latitude = location.latitude;
            final double longitude = location.longitude;
            try {
                GeoInfoResponse response = geoInfoHelper.loadReverseGeoInfo(getApplicationContext(), latitude, longitude, requestType);
                // Writes into the shared geoInfo event. On a RetrofitError its result keeps its
                // earlier value, which is null for a freshly created event.
                geoInfo.result = response;
            } catch (final RetrofitError e) {
                // geoInfo is posted without a new response
            }
            eventBus.postSticky(geoInfo);
            stopSelf();
        }

    }

    public TeldetecJsonApi api;
    public LocationServicesUtils locationProvider;

    public LocationListener locationListener;
    public LocationRequest locationRequest;
    public LocationHelper.LocationEvent geoInfo;
    public EventBus eventBus;
    public String requestType;
    /**
     * Makes the service ignore later starts until it is destroyed and created again; onCreate
     * resets the flag.
     */
    public boolean started;

    @Override
    public final IBinder onBind(final Intent intent) {
        return null;
    }

    @Override
    public final void onCreate() {
        final AppComponent appComponent = AppComponentHolder.instance.component;
        api = appComponent.apiProvider.get();
        locationProvider = appComponent.locationServicesProvider.get();
        locationListener = new LocationListener();
        locationRequest = new LocationRequest();
        // 15 * 1000 gives a 15,000 ms, or 15 second, request interval.
        locationRequest.interval = 15 * 1000;
        eventBus = EventBus.getDefault();

        started = false;
    }

    @Override
    public final int onStartCommand(final Intent intent, final int flags, final int startId) {
        // A null intent is skipped, and so is any start after the first one.
        if (!started && intent != null) {
            started = true;

            requestType = intent.getStringExtra("LocateUserService.getGeoInfosRequestTypeExtra");
            final int caller = intent.getIntExtra("LocateUserService.callerExtra", -1);
            switch (caller) {
                case 9:
                    geoInfo = null;
                    break;
                // Caller 2, the activity of the ad editor, wants the place for its editor as caller 6
                // does.
                case 2:
                case 6:
                    geoInfo = new LocationHelper.LocationEvent();
                    break;
                default:
                    // An unknown caller throws before a location is requested, but started is
                    // already true, so later starts of this instance are ignored.
                    throw new IllegalArgumentException("Unknown caller: " + caller);
            }

            locationProvider.requestLocation(locationListener, locationRequest);
        }

        // The system does not restart the service if it is killed, so a pending lookup is lost.
        return Service.START_NOT_STICKY;
    }

}
