/*
 * Static set-up helper for lists that turns off change animations, so updated rows are redrawn
 * without the cross-fade.
 */
package app.ui.recycler;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

/**
 * Common set-up for the app's lists: a changed row is rebound in place, without the cross-fade.
 */
public final class RecyclerViewDecorations {

    private RecyclerViewDecorations() {
    }

    public static void applyDecorations(RecyclerView recyclerView) {
        RecyclerView.ItemAnimator animator = recyclerView.getItemAnimator();
        // Only SimpleItemAnimator offers the switch; a list with no animator or with another
        // animator type is left unchanged.
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }
    }
}
