/*
 * Scrolling behavior for a view under an AppBarLayout. It shows a toolbar divider once the
 * scrolling content has moved off its top and hides it again when the content is back at the top,
 * where hiding means painting the divider in the toolbar colour. Nested pre-scroll events animate
 * the change, while layout changes set the colour directly so the divider matches the content
 * after a relayout. Both paths share the scrolled flag, so each colour change happens once per
 * transition.
 */
package de.teldetec.kleinanzeigen.util.ui.behavior;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import at.laendleanzeiger.kleinanzeigen.R;

import com.google.android.material.appbar.AppBarLayout;

public class DividerScrollBehavior extends AppBarLayout.ScrollingViewBehavior implements View.OnLayoutChangeListener {

    public final int dividerColor;
    public final int toolbarColor;

    /**
     * True while the divider shows the divider colour; it starts false, which matches content at
     * its top.
     */
    public boolean scrolled = false;
    /**
     * Looked up in the scrolling child when the coordinator asks about dependencies. It is null
     * before that, and stays null if the child has no toolbar_divider view.
     */
    public View dividerView;

    public DividerScrollBehavior(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        dividerColor = context.getResources().getColor(R.color.d03_divider);
        toolbarColor = context.getResources().getColor(R.color.d03_toolbar_background);
    }

    public static void animateBackgroundColor(View v, int from, int to) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofObject(v,
                "backgroundColor", new ArgbEvaluator(), from, to);
        // The animator calls setBackgroundColor and blends the two ARGB colours channel by channel
        // over 60 ms.
        objectAnimator.setDuration(60);
        objectAnimator.start();
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        dividerView = child.findViewById(R.id.toolbar_divider);
        // Registers this behavior for the parent's layout changes so the divider colour is
        // corrected after each layout.
        parent.addOnLayoutChangeListener(this);
        return dependency instanceof AppBarLayout;
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout,
                                  View child,
                                  final View target,
                                  int dx,
                                  int dy,
                                  int[] consumed,
                                  int type) {
        final boolean scrollingDown = dy > 0;
        // canScrollVertically(-1) is true when the target can still scroll up, meaning it is not
        // at its top.
        if (target.canScrollVertically(-1)) {
            // The divider appears only on a downward scroll (positive dy) away from the top.
            // Reaching the top hides it whatever the direction.
            if (!scrolled && scrollingDown) {
                // When the child has no parent the animation is skipped, but the flag still
                // changes.
                if (((ViewGroup) child.getParent()) != null) {
                    animateBackgroundColor(dividerView, toolbarColor, dividerColor);
                }
                scrolled = true;
            }
        } else if (scrolled) {
            if (((ViewGroup) child.getParent()) != null) {
                animateBackgroundColor(dividerView, dividerColor, toolbarColor);
            }
            scrolled = false;
        }
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout,
                                   View child,
                                   View directTargetChild,
                                   View target,
                                   int nestedScrollAxes,
                                   int type) {
        // 2 is the vertical scroll axis
        return nestedScrollAxes == 2
                || super.onStartNestedScroll(coordinatorLayout,
                child,
                directTargetChild,
                target,
                nestedScrollAxes,
                type);
    }

    @Override
    public void onLayoutChange(View view,
                               int left,
                               int top,
                               int right,
                               int bottom,
                               int oldLeft,
                               int oldTop,
                               int oldRight,
                               int oldBottom) {

        if (!(view instanceof CoordinatorLayout)) {
            return;
        }

        final CoordinatorLayout coordinatorLayout = (CoordinatorLayout) view;
        final View target = coordinatorLayout.getFocusedChild();
        // With no focused child or no divider view the state is left unchanged.
        if ((target == null) || (dividerView == null)) {
            return;
        }

        // Uses the same test as onNestedPreScroll, but without a direction check or animation, for
        // example after the content changes size.
        if (target.canScrollVertically(-1)) {
            if (!scrolled) {
                dividerView.setBackgroundColor(dividerColor);
                scrolled = true;
            }
        } else if (scrolled) {
            dividerView.setBackgroundColor(toolbarColor);
            scrolled = false;
        }
    }
}
