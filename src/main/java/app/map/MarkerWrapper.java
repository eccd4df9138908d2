package app.map;

import n6.c_2;

/**
 * Built only for a non-null marker in GoogleMapImpl.addMarker.
 */
public final class MarkerWrapper {
    public final c_2 marker;

    public MarkerWrapper(c_2 marker){
        this.marker = marker;
    }
}
