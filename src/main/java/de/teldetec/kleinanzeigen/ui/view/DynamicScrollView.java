/*
 * Vertical scroll view that takes over a touch stream from its children only for mostly vertical
 * single-finger scrolls, leaving other drags to them. The gesture detector's onScroll result
 * decides this, and the fading edge is turned off.
 */
package de.teldetec.kleinanzeigen.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class DynamicScrollView extends ScrollView {

    public final GestureDetector gestureDetector;

    public DynamicScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ScrollGestureListener gestureListener = new ScrollGestureListener();
        gestureDetector = new GestureDetector(context, gestureListener);

        setFadingEdgeLength(0);
    }

    public final class ScrollGestureListener extends GestureDetector.SimpleOnGestureListener {
        /**
         * Example: distanceY 10 and distanceX 4 accept the scroll; equal distances are left to the
         * children.
         */
        @Override
        public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            //Wenn Y > X dann eigene Scrollverarbeitung, sonst Fallback
            return Math.abs(distanceY) > Math.abs(distanceX);
        }
    }

    /**
     * The single & evaluates both sides, so the detector sees every event even when ScrollView
     * declines to intercept and its scroll tracking stays complete.
     */
    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        //Abfangen wenn ScrollView return true und die Eigene Gestenverarbeitung das Scrollereignis akzeptiert
        //Bei Multitouch false
        return super.onInterceptTouchEvent(ev) & gestureDetector.onTouchEvent(ev) && ev.getPointerCount() <= 1;
    }
}
