/*
 * Stand-in for the Maps SDK's OnMapReadyCallback (play-services-maps): hears of the stand-in map
 * once getMapAsync hands it over.
 */
package com.google.android.gms.maps;

public interface OnMapReadyCallback {

    void onMapReady(GoogleMap map);
}
