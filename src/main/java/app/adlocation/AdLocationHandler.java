/*
 * Sets up the ad-location map and turns ad-insert replies into form data, through two callbacks
 * that share nothing. onMapReady reads the location and marker title held by the activity. It
 * places a titled marker, opens its info window and schedules a DelayedMapTask. It then moves the
 * camera to that location at zoom 14. call takes a raw AdServiceResponse and returns an Observable
 * that emits either one AdFormData or an ApiException error.
 */
package app.adlocation;

import api.ApiException;
import rx.functions.Func1;
import rx.Observable;
import android.os.Handler;
import android.util.Log;

import app.elvotec.AdFormData;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import de.teldetec.flavor.ui.AdLocationActivity;
import app.map.GoogleMapImpl;
import app.map.MarkerWrapper;
import app.geo.GeoPoint;
import app.geo.MapReadyListener;
import app.geo.MarkerModel;
import ad.AdServiceResponse;
import maptasks.DelayedMapTask;

/**
 * Gemeinsamer Callback: richtet die Karte der AdLocationActivity ein und wandelt Inserat-Antworten in AdFormData um.
 */
public final class AdLocationHandler implements MapReadyListener, Func1 {

    /**
     * Typed as Object, but onMapReady casts it to AdLocationActivity, so any other object throws
     * ClassCastException there; call never reads it.
     */
    public final Object activity;

    public AdLocationHandler(Object activity) {
        this.activity = activity;
    }

    @Override
    public final void onMapReady(GoogleMapImpl googleMap) {
        AdLocationActivity adLocActivity = ((AdLocationActivity) activity);

        // Must come before addMarker, because the marker is added through adLocActivity.mapView
        // rather than through the parameter.
        adLocActivity.mapView = googleMap;

        //setze Marker
        MarkerModel marker = new MarkerModel();
        GeoPoint location = adLocActivity.location;
        // A null location or title aborts with IllegalArgumentException after mapView has already
        // been assigned but before any marker is placed.
        if (location == null) {
            throw new IllegalArgumentException("Position can't be null");
        }
        marker.position = location;
        String markerTitle = adLocActivity.markerTitle;
        if (markerTitle == null) {
            throw new IllegalArgumentException("Title can't be null");
        }
        marker.title = markerTitle;

        MarkerWrapper markerWrapper = ((GoogleMapImpl) adLocActivity.mapView).addMarker(marker);

        // A null wrapper only skips the info window; the delayed task and the camera move still
        // run.
        if (markerWrapper != null) {
            Marker mapMarker = markerWrapper.marker;
            mapMarker.showInfoWindow();
        }

        // The task runs 500 ms later on the current thread's Looper, so it runs after the
        // synchronous camera move below.
        new Handler().postDelayed(new DelayedMapTask(adLocActivity), 500L);

        // Karte auf die Position des Inserats bewegen (Zoomstufe 14)
        GoogleMapImpl mapImpl = (GoogleMapImpl) adLocActivity.mapView;
        GeoPoint position = adLocActivity.location;
        Log.d("AdLocationHandler", "moveMapToPosition() position: " + position + " zoom: 14");
        GoogleMap map = mapImpl.map;
        // Without an underlying GoogleMap only the log line is written and the camera stays where
        // it is.
        if (map != null) {
            LatLng latLng = new LatLng(position.latitude, position.longitude);
            float zoom = 14;
            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng, zoom);
            map.moveCamera(cameraUpdate);
        }
    }

    @Override
    public final Object call(Object o) {
        AdServiceResponse adResult = (AdServiceResponse) o;

        Observable result;
        // Only result code 1 or 10 with a ServiceInfo present gives data: code 10 still emits
        // AdFormData, while code 2 or a missing ServiceInfo emits an error.
        if (adResult.hasServiceInfo() && (adResult.isSuccess() || adResult.isWarning())) {
            AdFormData adFormData = new AdFormData();

            // If serviceResult, adResultSet or ad is null, the emitted AdFormData keeps all its
            // defaults, including an unset resultCode.
            if (adResult.serviceResult != null) {
                if (adResult.serviceResult.adResultSet != null) {
                    if (adResult.serviceResult.adResultSet.ad != null) {
                        adFormData.adNumber = adResult.serviceResult.adResultSet.ad.adnumber;
                        adFormData.password = adResult.serviceResult.adResultSet.ad.password;
                        adFormData.customerId = adResult.serviceResult.adResultSet.ad.customerid;
                        // Only the exact string "1" counts; null, "0" or "true" gives false.
                        adFormData.proofreading = adResult.serviceResult.adResultSet.ad.proofreading != null && adResult.serviceResult.adResultSet.ad.proofreading.equals("1");
                        adFormData.url = adResult.serviceResult.adResultSet.ad.url;

                        if (adResult.serviceResult.serviceInfo != null) {
                            // The long code becomes its decimal text, so 10 becomes "10".
                            adFormData.resultCode = String.valueOf(adResult.serviceResult.serviceInfo.resultCode);
                            adFormData.resultMessageUser = adResult.serviceResult.serviceInfo.resultMessageUser;
                        }
                    }
                }
            }

            result = Observable.<AdFormData>just(adFormData);
        } else {
            result = Observable.error(new ApiException(adResult, true));
        }
        return result;
    }
}
