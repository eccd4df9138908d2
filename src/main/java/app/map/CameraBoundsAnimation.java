/*
 * When the map finishes loading, fits the camera to the rectangle spanned by the southwest and
 * northeast points, with zero edge padding. Waiting for onMapLoaded matters because a bounds
 * update without an explicit view size needs the map to be laid out already.
 */
package app.map;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import app.geo.GeoPoint;

public final class CameraBoundsAnimation implements GoogleMap.OnMapLoadedCallback {
    public final GoogleMapImpl map;
    public final GeoPoint northeast;
    public final int padding;
    public final GeoPoint southwest;

    public CameraBoundsAnimation(GoogleMapImpl map, GeoPoint southwest, GeoPoint northeast) {
        this.map = map;
        this.southwest = southwest;
        this.northeast = northeast;
        // Always 1000, so onMapLoaded() always takes the animated branch with 1000 as the duration.
        this.padding = 1000;
    }

    @Override
    public final void onMapLoaded() {
        // LatLngBounds throws IllegalArgumentException when the southwest latitude is greater than
        // the northeast latitude.
        LatLngBounds bounds = new LatLngBounds(new LatLng(southwest.latitude, southwest.longitude), new LatLng(northeast.latitude, northeast.longitude));
        int padding = this.padding;
        GoogleMap delegate = map.map;
        // a positive value is used as the animation duration, otherwise the camera moves at once
        if (padding <= 0) {
            CameraUpdate update = CameraUpdateFactory.newLatLngBounds(bounds, 0);
            delegate.moveCamera(update);
        } else {
            CameraUpdate update = CameraUpdateFactory.newLatLngBounds(bounds, 0);
            // Because the callback is null, nothing is notified when the animation finishes or is
            // cancelled.
            delegate.animateCamera(update, padding, null);
        }
    }
}
