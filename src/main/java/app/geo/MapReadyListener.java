/*
 * The ready map is passed as the concrete GoogleMapImpl type.
 */
package app.geo;

import app.map.GoogleMapImpl;

/**
 * Gets the map once it is ready to draw on.
 */
public interface MapReadyListener {

    void onMapReady(GoogleMapImpl map);
}
