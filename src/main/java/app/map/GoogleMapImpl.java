/*
 * addMarker turns a MarkerModel into position, title and icon options, adds them to the wrapped
 * map and returns the resulting Marker inside a MarkerWrapper. It returns null when there is no
 * map.
 */
package app.map;

import android.util.Log;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import app.geo.GeoMap;
import app.geo.GeoPoint;
import app.geo.MarkerModel;

/**
 * Adapts the Google map to GeoMap.
 */
public final class GoogleMapImpl implements GeoMap {
    public final GoogleMap map;

    public GoogleMapImpl(GoogleMap gMap) {
        Log.d("GoogleMapImpl", "GoogleMapImpl()");
        this.map = gMap;
    }

    public final MarkerWrapper addMarker(MarkerModel model) {
        Log.d("GoogleMapImpl", "addMarker()");
        MarkerWrapper result = null;
        GoogleMap delegate = this.map;
        // A null map from the constructor makes the method return null instead of throwing
        // NullPointerException.
        if (delegate == null) {
            return null;
        }
        BitmapDescriptor icon = BitmapDescriptorFactory.defaultMarker();
        int iconResId = model.iconResId;
        // A value of -1 means no custom icon and keeps the default pin; any other value is loaded
        // as a drawable resource id.
        if (iconResId != -1) {
            icon = BitmapDescriptorFactory.fromResource(iconResId);
        }
        MarkerOptions options = new MarkerOptions();
        GeoPoint position = model.position;
        options.position(new LatLng(position.latitude, position.longitude));
        // title must not be null, since toString() is called on it.
        options.title(model.title.toString());
        options.icon(icon);
        Marker marker = delegate.addMarker(options);
        // Null when the map returned no marker.
        return marker != null ? new MarkerWrapper(marker) : result;
    }
}
