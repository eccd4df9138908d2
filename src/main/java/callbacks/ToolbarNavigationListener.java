/*
 * Finishes the Activity held in target when the view is clicked, so the screen closes and the
 * previous one on the back stack shows.
 */
package callbacks;

import android.app.Activity;
import android.view.View;

/**
 * The toolbar's navigation icon of a screen: closes it (kind 0, the only kind in use).
 */
public final class ToolbarNavigationListener implements View.OnClickListener {

    public final int kind;
    /**
     * Must be an Activity, because onClick casts it without a check and anything else throws
     * ClassCastException.
     */
    public final Object target;

    public ToolbarNavigationListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        ((Activity) target).finish();
    }
}
