/*
 * Receives the ready GoogleMap from a SupportMapFragment and forwards it, wrapped in a new
 * GoogleMapImpl, to the listener.
 */
package app.map;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;

import app.geo.MapReadyListener;

public final class MapFragmentCallback implements OnMapReadyCallback {
    public final SupportMapFragment mapFragment;
    public MapReadyListener listener;

    public MapFragmentCallback(Activity activity, Fragment childFragment) {
        // Throws ClassCastException when the child fragment is not a SupportMapFragment.
        mapFragment = (SupportMapFragment) childFragment;
    }

    @Override
    public final void onMapReady(GoogleMap delegate) {
        MapReadyListener listener = this.listener;
        // A listener assigned after the map is ready is never notified.
        if (listener != null) {
            listener.onMapReady(new GoogleMapImpl(delegate));
        }
    }
}
