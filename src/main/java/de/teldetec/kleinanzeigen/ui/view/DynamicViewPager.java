/*
 * Lets the infinite pager take its height from one chosen child. When measureTarget is set,
 * onMeasure measures that view with an unbounded height and passes the result to the pager as an
 * exact height. An IllegalArgumentException from the superclass during touch interception is
 * reported as no interception.
 */
package de.teldetec.kleinanzeigen.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.thehayro.infiniteviewpager.view.InfiniteViewPager;

public class DynamicViewPager extends InfiniteViewPager {
    /** View whose measured height sets the pager height; null keeps the default measuring. */
    public View measureTarget;

    public DynamicViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        try {
            // If the superclass throws here, returning false lets the gesture go on to the
            // children.
            return super.onInterceptTouchEvent(event);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        if (measureTarget == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // An UNSPECIFIED height lets the target report its full content height instead of being
        // limited to the height the pager was offered.
        int mode = MeasureSpec.UNSPECIFIED;
        int measureSpec = MeasureSpec.makeMeasureSpec(0, mode);
        measureTarget.measure(widthMeasureSpec, measureSpec);

        int measuredHeight = measureTarget.getMeasuredHeight();

        // A measured height of 0 or less becomes EXACTLY 0, so the pager collapses instead of
        // falling back to the default measuring.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec((measuredHeight > 0) ? measuredHeight : 0, MeasureSpec.EXACTLY));
    }
}
