package app.map;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.SupportMapFragment;

import app.geo.MapReadyListener;
import l6.a_2;
import l6.c_2;

public final class MapFragmentCallback implements c_2 {
    public final SupportMapFragment mapFragment;
    public MapReadyListener listener;

    public MapFragmentCallback(Activity pageController, Fragment childFragment) {
        mapFragment = (SupportMapFragment) childFragment;
    }

    /**
     * Wraps the ready map in a GoogleMapImpl. If no listener is set at that moment, the map is not
     * delivered anywhere.
     */
    @Override
    public final void a(a_2 delegate) {
        MapReadyListener listener = this.listener;
        if (listener != null) {
            listener.onMapReady(new GoogleMapImpl(delegate));
        }
    }
}
