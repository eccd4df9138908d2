/*
 * On map load, moves the camera at once so that the southwest to northeast rectangle fits a width
 * by height pixel area, keeping 200 pixels of padding on each side.
 */
package app.map;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import app.geo.GeoPoint;

public final class CameraBoundsUpdate implements GoogleMap.OnMapLoadedCallback {
    public final GoogleMapImpl map;
    public final GeoPoint northeast;
    public final GeoPoint southwest;
    public final int height;
    public final int padding;
    public final int width;

    public CameraBoundsUpdate(GoogleMapImpl map, GeoPoint southwest, GeoPoint northeast, int width, int height) {
        this.map = map;
        this.southwest = southwest;
        this.northeast = northeast;
        this.width = width;
        this.height = height;
        // The padding is fixed in pixels and cannot be passed to the constructor.
        this.padding = 200;
    }

    @Override
    public final void onMapLoaded() {
        LatLngBounds bounds = new LatLngBounds(new LatLng(southwest.latitude, southwest.longitude), new LatLng(northeast.latitude, northeast.longitude));
        // Because width and height are given explicitly, the update does not depend on the map
        // view's measured size.
        CameraUpdate update = CameraUpdateFactory.newLatLngBounds(bounds, width, height, padding);
        GoogleMap delegate = map.map;
        delegate.moveCamera(update);
    }
}
