/*
 * Stand-in for the Maps SDK's Marker (play-services-maps): a marker that the stand-in map keeps and
 * draws as a dot with its title.
 */
package com.google.android.gms.maps.model;

public final class Marker {

    private final MarkerOptions options;

    public Marker(MarkerOptions options) {
        this.options = options;
    }

    public LatLng getPosition() {
        return options.getPosition();
    }

    public String getTitle() {
        return options.getTitle();
    }

    /** The stand-in map draws every marker's title, so there is nothing more to show. */
    public void showInfoWindow() {
    }
}
