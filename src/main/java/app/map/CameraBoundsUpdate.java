package app.map;

import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import app.geo.GeoPoint;

public final class CameraBoundsUpdate implements l6.a_2.a_3 {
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
        // Fixed padding of 200, passed with width and height when the update is built.
        this.padding = 200;
    }

    @Override
    public final void a() {
        // LatLngBounds takes the southwest corner first and rejects a south latitude above the
        // north one.
        LatLngBounds bounds = new LatLngBounds(new LatLng(southwest.latitude, southwest.longitude), new LatLng(northeast.latitude, northeast.longitude));
        y5.b_2 update;
        try {
            m6.a_2 factory = d0.b_2.d;
            r5.g_2.j(factory, "CameraUpdateFactory is not initialized");
            update = factory.r0(bounds, width, height, padding);
            r5.g_2.i(update);
        } catch (RemoteException e) {
            // A RemoteException from either step is rethrown unchecked, so callers handle no
            // checked exception.
            throw new n6.d_2(e);
        }
        l6.a_2 delegate = map.map;
        try {
            delegate.a.M0(update);
        } catch (RemoteException e) {
            throw new n6.d_2(e);
        }
    }
}
