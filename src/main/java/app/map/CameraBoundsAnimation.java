package app.map;

import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import app.geo.GeoPoint;

public final class CameraBoundsAnimation implements l6.a_2.a_3 {
    public final GoogleMapImpl map;
    public final GeoPoint northeast;
    public final int padding;
    public final GeoPoint southwest;

    public CameraBoundsAnimation(GoogleMapImpl map, GeoPoint southwest, GeoPoint northeast) {
        this.map = map;
        this.southwest = southwest;
        this.northeast = northeast;
        // Always 1000, so a() always takes the animated branch with 1000 as the duration.
        this.padding = 1000;
    }

    @Override
    public final void a() {
        // Corner order matters: southwest first, or LatLngBounds rejects a south latitude above
        // the north one.
        LatLngBounds bounds = new LatLngBounds(new LatLng(southwest.latitude, southwest.longitude), new LatLng(northeast.latitude, northeast.longitude));
        int padding = this.padding;
        l6.a_2 delegate = map.map;
        // a positive value is used as the animation duration, otherwise the camera moves at once
        if (padding <= 0) {
            y5.b_2 update;
            try {
                m6.a_2 factory = d0.b_2.d;
                r5.g_2.j(factory, "CameraUpdateFactory is not initialized");
                // Both branches build the same update from the bounds alone, without padding. Only
                // how it is applied differs.
                update = factory.Q2(bounds);
                r5.g_2.i(update);
            } catch (RemoteException e) {
                throw new n6.d_2(e);
            }
            try {
                delegate.a.M0(update);
            } catch (RemoteException e) {
                throw new n6.d_2(e);
            }
        } else {
            y5.b_2 update;
            try {
                m6.a_2 factory = d0.b_2.d;
                r5.g_2.j(factory, "CameraUpdateFactory is not initialized");
                update = factory.Q2(bounds);
                r5.g_2.i(update);
            } catch (RemoteException e) {
                throw new n6.d_2(e);
            }
            try {
                delegate.a.Q1(update, padding, null);
            } catch (RemoteException e) {
                throw new n6.d_2(e);
            }
        }
    }
}
