/*
 * CoordinatorLayout behaviour that follows the vertical nested scrolls of a sibling. Through an
 * AdDetailAnimator built on the child, it animates the header to 1.0 when the content scrolls down
 * and back to 0.0 when it scrolls up. scrollState keeps each animation from being started again on
 * every scroll event in the same direction.
 */
package de.teldetec.kleinanzeigen.addetail.presentation.view.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import animation.AdDetailAnimator;

/**
 * Behaviour of the ad detail header: it moves up out of sight while the content is scrolled down
 * and comes back when it is scrolled up.
 */
public class AdDetailBehavior extends CoordinatorLayout.Behavior<View> {

    /** 0 while the header is shown, 1 while it is hidden. */
    public int scrollState;
    /**
     * Created lazily on the header view and then reused for every scroll.
     */
    public AdDetailAnimator animator;

    /**
     * Used when the behaviour is created in code.
     */
    public AdDetailBehavior() {
    }

    /**
     * Used when a layout names the behaviour in its layout_behavior attribute.
     */
    public AdDetailBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        // Created here because the child view only becomes known once the layout passes it in.
        if (animator == null) {
            animator = new AdDetailAnimator(child);
        }
        return super.onLayoutChild(parent, child, layoutDirection);
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, View child, View directTargetChild,
            View target, int axes, int type) {
        // Only vertical scrolls are followed; horizontal ones are declined, so onNestedScroll
        // never sees them.
        return (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, View child, View target, int dxConsumed,
            int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type, int[] consumed) {
        // The same lazy set-up, in case a scroll arrives before the first layout.
        if (animator == null) {
            animator = new AdDetailAnimator(child);
        }
        // Only consumed scroll counts. Example: a 12 px scroll down while the header is shown sets
        // state 1 and animates to 1.0, and further scrolls down do nothing until one goes up.
        if (dyConsumed > 0 && scrollState == 0) {
            scrollState = 1;
            animator.animateTo(1.0F);
        } else if (dyConsumed < 0 && scrollState == 1) {
            scrollState = 0;
            animator.animateTo(0.0F);
        }
    }
}
