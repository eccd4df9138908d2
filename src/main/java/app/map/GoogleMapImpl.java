package app.map;

import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import app.geo.GeoMap;
import app.geo.GeoPoint;
import app.geo.MarkerModel;

/**
 * Adapts the map delegate to GeoMap. Every RemoteException is rethrown unchecked.
 */
public final class GoogleMapImpl implements GeoMap {
    public final l6.a_2 map;

    public GoogleMapImpl(l6.a_2 gMap) {
        hk.a_2.a().a("GoogleMapImpl()");
        this.map = gMap;
    }

    public final MarkerWrapper addMarker(MarkerModel model) {
        hk.a_2.a().a("addMarker()");
        MarkerWrapper result = null;
        l6.a_2 delegate = this.map;
        // A null delegate gives null instead of a marker, so callers must handle null.
        if (delegate == null) {
            return null;
        }
        n6.a_2 icon;
        try {
            // The default icon is built first, so the marker has an icon even when the model names
            // none.
            h6.g_2 factory = ga.l_2.h;
            r5.g_2.j(factory, "IBitmapDescriptorFactory is not initialized");
            y5.b_2 wrapper = factory.d();
            icon = new n6.a_2(wrapper);
        } catch (RemoteException e) {
            throw new n6.d_2(e);
        }
        int iconResId = model.iconResId;
        // -1 means no resource and keeps the default icon; any other value replaces it.
        if (iconResId != -1) {
            try {
                h6.g_2 factory = ga.l_2.h;
                r5.g_2.j(factory, "IBitmapDescriptorFactory is not initialized");
                y5.b_2 wrapper = factory.c1(iconResId);
                icon = new n6.a_2(wrapper);
            } catch (RemoteException e) {
                throw new n6.d_2(e);
            }
        }
        MarkerOptions options = new MarkerOptions();
        GeoPoint position = model.position;
        options.d = new LatLng(position.latitude, position.longitude);
        // title must be non-null, or toString() throws.
        options.e = model.title.toString();
        options.g = icon;
        n6.c_2 marker;
        try {
            h6.b_2 markerDelegate = delegate.a.O2(options);
            if (markerDelegate != null) {
                marker = new n6.c_2(markerDelegate);
            } else {
                marker = null;
            }
        } catch (RemoteException e) {
            throw new n6.d_2(e);
        }
        // Null when the map returned no marker delegate.
        return marker != null ? new MarkerWrapper(marker) : result;
    }
}
