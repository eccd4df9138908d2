/*
 * When the map is ready, drops the activity reference and passes the map, wrapped in a new
 * GoogleMapImpl, to the listener if one is set.
 */
package app.map;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;

import app.geo.MapReadyListener;

public final class MapViewCallback implements OnMapReadyCallback {
    public Activity activity;
    public MapReadyListener listener;

    public MapViewCallback(FragmentActivity activity, final MapView mapView) {
        this.activity = activity;
    }

    @Override
    public final void onMapReady(GoogleMap delegate) {
        // The reference is cleared first, so the activity is no longer held once the map is ready,
        // even when there is no listener.
        this.activity = null;

        MapReadyListener listener = this.listener;
        if (listener != null) {
            listener.onMapReady(new GoogleMapImpl(delegate));
        }
    }
}
