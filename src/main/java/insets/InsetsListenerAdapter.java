/*
 * Registered as a view's insets listener, it reports the top inset on every insets dispatch, which
 * can happen many times. It returns the same insets object, so nothing is consumed and child views
 * still receive them.
 */
package insets;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import app.ui.common.StatusBarHelper;

/**
 * Hands the top system window inset (the status bar height) to an OnInsetsAppliedListener and
 * passes the insets on unchanged.
 */
public final class InsetsListenerAdapter implements OnApplyWindowInsetsListener {

    public final StatusBarHelper.OnInsetsAppliedListener listener;

    public InsetsListenerAdapter(StatusBarHelper.OnInsetsAppliedListener listener) {
        this.listener = listener;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        // The value is in pixels, so, for example, a 24dp bar at density 3 reports 72.
        listener.onInsetsApplied(insets.getSystemWindowInsetTop());
        return insets;
    }
}
