/*
 * Stand-in for the Maps SDK's Projection (play-services-maps): places on the stand-in map's screen,
 * in Web Mercator as the SDK's maps: the world is 256 dp wide at zoom 0 and twice as wide per zoom
 * step, the camera's target in the middle of the map.
 */
package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public final class Projection {

    static final double TILE_DP = 256.0;
    private static final double EQUATOR_METRES = 40075016.686;

    private final CameraPosition camera;
    private final int width;
    private final int height;
    /** Width of the whole world in pixels at the camera's zoom. */
    private final double worldSize;

    Projection(CameraPosition camera, int width, int height, float density) {
        this.camera = camera;
        this.width = width;
        this.height = height;
        this.worldSize = TILE_DP * density * Math.pow(2.0, camera.zoom);
    }

    public Point toScreenLocation(LatLng location) {
        return new Point(Math.round(screenX(location)), Math.round(screenY(location)));
    }

    float screenX(LatLng location) {
        double dx = x(location.longitude) - x(camera.target.longitude);
        // the shorter way round the world
        dx -= Math.rint(dx);
        return (float) (width / 2.0 + dx * worldSize);
    }

    float screenY(LatLng location) {
        return (float) (height / 2.0 + (y(location.latitude) - y(camera.target.latitude)) * worldSize);
    }

    /** Pixels of a distance in metres at a latitude. */
    float pixels(double metres, double latitude) {
        return (float) (metres * worldSize / (EQUATOR_METRES * Math.cos(Math.toRadians(latitude))));
    }

    /** Mercator x of a longitude, 0 (180° W) to 1 (180° E). */
    static double x(double longitude) {
        return (longitude + 180.0) / 360.0;
    }

    /** Mercator y of a latitude, 0 at the north edge of the map, 1 at the south edge. */
    static double y(double latitude) {
        double sin = Math.sin(Math.toRadians(Math.max(-85.0511, Math.min(85.0511, latitude))));
        return 0.5 - Math.log((1.0 + sin) / (1.0 - sin)) / (4.0 * Math.PI);
    }

    static double latitude(double y) {
        return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1.0 - 2.0 * y))));
    }
}
