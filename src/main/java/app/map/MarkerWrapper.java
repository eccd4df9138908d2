/*
 * Holds the Marker that the map returned, for callers of GoogleMapImpl's addMarker.
 */
package app.map;

import com.google.android.gms.maps.model.Marker;

public final class MarkerWrapper {
    public final Marker marker;

    public MarkerWrapper(Marker marker){
        this.marker = marker;
    }
}
