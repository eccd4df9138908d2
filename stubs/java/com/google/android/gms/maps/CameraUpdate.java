/*
 * Stand-in for the Maps SDK's CameraUpdate (play-services-maps): a camera move, either to a place
 * and zoom level or to the centre and the largest zoom (2 to 21) at which a box fits into a size
 * less its padding. A padding that leaves no room gives the smallest zoom (the SDK throws there).
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdate {

    static final float MIN_ZOOM = 2f;
    static final float MAX_ZOOM = 21f;

    private final LatLng target;
    private final float zoom;
    private final LatLngBounds bounds;
    private final int width;
    private final int height;
    private final int padding;

    CameraUpdate(LatLng target, float zoom, LatLngBounds bounds, int width, int height, int padding) {
        this.target = target;
        this.zoom = zoom;
        this.bounds = bounds;
        this.width = width;
        this.height = height;
        this.padding = padding;
    }

    /** The camera after this move on a map of the given size (used when the update names none). */
    CameraPosition positionFor(int mapWidth, int mapHeight, float density) {
        if (bounds == null) {
            return new CameraPosition(target, Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom)));
        }
        double west = Projection.x(bounds.southwest.longitude);
        double east = Projection.x(bounds.northeast.longitude);
        if (east < west) {
            // the box crosses the 180th meridian
            east += 1.0;
        }
        double north = Projection.y(bounds.northeast.latitude);
        double south = Projection.y(bounds.southwest.latitude);
        LatLng centre = new LatLng(Projection.latitude((north + south) / 2.0), (west + east) / 2.0 * 360.0 - 180.0);
        double tile = Projection.TILE_DP * density;
        // For the two-argument form the map's current size is used even when it is still zero
        // before layout, giving the smallest zoom where the SDK throws IllegalStateException.
        double fitWidth = Math.max((width > 0 ? width : mapWidth) - 2.0 * padding, 1.0) / (tile * (east - west));
        double fitHeight = Math.max((height > 0 ? height : mapHeight) - 2.0 * padding, 1.0) / (tile * (south - north));
        double fitZoom = Math.log(Math.min(fitWidth, fitHeight)) / Math.log(2.0);
        return new CameraPosition(centre, (float) Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, fitZoom)));
    }
}
