/*
 * Static helper: a single color resource is passed, so the refresh spinner uses that one color
 * throughout.
 */
package styling;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import at.laendleanzeiger.kleinanzeigen.R;

/**
 * Gives a pull-to-refresh layout the app's spinner colours.
 */
public final class RefreshLayoutStyler {

    private RefreshLayoutStyler() {
    }

    public static void style(SwipeRefreshLayout layout) {
        layout.setColorSchemeResources(R.color.refresh_spinner);
    }
}
