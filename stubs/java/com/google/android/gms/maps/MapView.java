/*
 * Stand-in for the Maps SDK's MapView (play-services-maps), which draws through the Google Play
 * services app. This one needs no Play services and loads no tiles: it draws its GoogleMap plainly,
 * a solid background, the outline of each circle and a dot with its title for each marker. The
 * lifecycle calls that the SDK needs forwarded have nothing to do here.
 */
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.Marker;

/**
 * Extends View here, whereas the SDK's MapView is a FrameLayout that holds the map's own views.
 */
public class MapView extends View {

    private static final int BACKGROUND = 0xFFE8E4DA;
    private static final int MARKER = 0xFFD32F2F;
    private static final int TITLE = 0xFF212121;

    private final GoogleMap map = new GoogleMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Hands the map over on the main thread, then reports it loaded. */
    public void getMapAsync(final OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            callback.onMapReady(map);
            map.loaded();
        });
    }

    public final void onCreate(Bundle savedInstanceState) {
    }

    public final void onStart() {
    }

    public final void onResume() {
    }

    public final void onPause() {
    }

    public final void onStop() {
    }

    public final void onDestroy() {
    }

    public final void onLowMemory() {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(BACKGROUND);
        Projection projection = map.getProjection();
        float density = getResources().getDisplayMetrics().density;
        paint.setStyle(Paint.Style.STROKE);
        for (Circle circle : map.circles) {
            paint.setColor(circle.getStrokeColor());
            paint.setStrokeWidth(circle.getStrokeWidth());
            canvas.drawCircle(projection.screenX(circle.getCenter()), projection.screenY(circle.getCenter()),
                    projection.pixels(circle.getRadius(), circle.getCenter().latitude), paint);
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(14f * density);
        for (Marker marker : map.markers) {
            float x = projection.screenX(marker.getPosition());
            float y = projection.screenY(marker.getPosition());
            paint.setColor(MARKER);
            canvas.drawCircle(x, y, 5f * density, paint);
            if (marker.getTitle() != null) {
                paint.setColor(TITLE);
                canvas.drawText(marker.getTitle(), x + 8f * density, y + 5f * density, paint);
            }
        }
    }
}
