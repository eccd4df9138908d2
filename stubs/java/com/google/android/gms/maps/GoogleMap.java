/*
 * Stand-in for the Maps SDK's GoogleMap (play-services-maps): the map of a MapView, which keeps the
 * markers, circles and camera that the app sets and has its view draw them. No tiles are loaded:
 * the map counts as loaded once it has been handed over.
 */
package com.google.android.gms.maps;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class GoogleMap {

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    final List<Marker> markers = new ArrayList<>();
    final List<Circle> circles = new ArrayList<>();
    private final MapView view;
    private CameraPosition camera = new CameraPosition(new LatLng(0.0, 0.0), CameraUpdate.MIN_ZOOM);
    private boolean loaded;
    private OnMapLoadedCallback loadedCallback;

    GoogleMap(MapView view) {
        this.view = view;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        view.invalidate();
        return marker;
    }

    public Circle addCircle(CircleOptions options) {
        Circle circle = new Circle(options);
        circles.add(circle);
        view.invalidate();
        return circle;
    }

    /** Removes all markers and circles. */
    public void clear() {
        markers.clear();
        circles.clear();
        view.invalidate();
    }

    public void moveCamera(CameraUpdate update) {
        camera = update.positionFor(view.getWidth(), view.getHeight(), density());
        view.invalidate();
    }

    /** The stand-in does not animate: the camera moves at once and the callback hears the end. */
    public void animateCamera(CameraUpdate update, int durationMs, CancelableCallback callback) {
        moveCamera(update);
        // onFinish runs before animateCamera returns, on the caller's thread; with the SDK it
        // comes later on the main thread, or onCancel comes if another move interrupts.
        if (callback != null) {
            callback.onFinish();
        }
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public Projection getProjection() {
        return new Projection(camera, view.getWidth(), view.getHeight(), density());
    }

    /** Called once when the map has loaded, on the main thread; at once if it has already. */
    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        loadedCallback = callback;
        if (loaded) {
            new Handler(Looper.getMainLooper()).post(this::reportLoaded);
        }
    }

    /** The stand-in's own: the markers on the map, in the order they were added. */
    public List<Marker> getMarkers() {
        return Collections.unmodifiableList(new ArrayList<>(markers));
    }

    void loaded() {
        loaded = true;
        reportLoaded();
    }

    private void reportLoaded() {
        OnMapLoadedCallback callback = loadedCallback;
        loadedCallback = null;
        if (callback != null) {
            callback.onMapLoaded();
        }
    }

    private float density() {
        return view.getResources().getDisplayMetrics().density;
    }
}
