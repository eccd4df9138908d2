/*
 * Stand-in for the Maps SDK's Circle (play-services-maps): a circle that the stand-in map keeps and
 * draws as its outline.
 */
package com.google.android.gms.maps.model;

public final class Circle {

    private final CircleOptions options;

    public Circle(CircleOptions options) {
        this.options = options;
    }

    public LatLng getCenter() {
        return options.getCenter();
    }

    public double getRadius() {
        return options.getRadius();
    }

    public int getStrokeColor() {
        return options.getStrokeColor();
    }

    public float getStrokeWidth() {
        return options.getStrokeWidth();
    }
}
