package app.map;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.maps.MapView;

import app.geo.MapReadyListener;
import l6.a_2;
import l6.c_2;

public final class MapViewCallback implements c_2 {
    public Activity activity;
    public MapReadyListener listener;

    public MapViewCallback(FragmentActivity activity, final MapView mapView) {
        this.activity = activity;
    }

    @Override
    public final void a(a_2 delegate) {
        // Drops the activity reference once the map is ready, so this callback no longer keeps it.
        this.activity = null;

        MapReadyListener listener = this.listener;
        if (listener != null) {
            listener.onMapReady(new GoogleMapImpl(delegate));
        }
    }
}
