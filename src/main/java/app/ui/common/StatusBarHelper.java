package app.ui.common;

import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.view.ViewCompat;

import insets.InsetsListenerAdapter;

/**
 * Helpers for drawing content behind the status bar and receiving window insets.
 */
public final class StatusBarHelper {

    public interface OnInsetsAppliedListener {
        void onInsetsApplied(int statusBarHeight);
    }

    public interface StatusBarHeightProvider {
        int getStatusBarHeight();
    }

    /**
     * Registers the {@link OnInsetsAppliedListener} for window insets on Android 8.0 (API 26) and newer only.
     */
    public static void setInsetsListener(View view, OnInsetsAppliedListener listener) {
        // Below API 26 the listener is never registered, so it is never called there.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }

        InsetsListenerAdapter insetsListener = new InsetsListenerAdapter(listener);
        ViewCompat.setOnApplyWindowInsetsListener(view, insetsListener);
    }

    /**
     * Sets the {@link Window#getDecorView()} UI visibility flags so the content is laid out behind the status bar,
     * and clears the translucent status flag.
     *
     * @param window The current activity window.
     */
    public static void setFullscreenLayout(Window window) {
        View decorView = window.getDecorView();
        // ORs with the current flags so those set elsewhere are kept; LAYOUT_STABLE keeps the
        // insets steady while system bars show or hide.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        // Translucent status would override the status bar color; clearing it lets the window's
        // own color apply.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }
}
