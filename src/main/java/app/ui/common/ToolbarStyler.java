/*
 * Styles an AppCompat Toolbar. A navigation icon is loaded through AppCompatResources, tinted with
 * a color resource through a MULTIPLY color filter and then set on the toolbar. The title is
 * written to a child view with the id toolbar_title. setNavigationIcon and setDefaultBackIcon both
 * go through setTintedNavigationIcon, each with its own fixed color.
 */
package app.ui.common;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.Toolbar;

import at.laendleanzeiger.kleinanzeigen.R;

public final class ToolbarStyler {

    public static void setNavigationIcon(Toolbar toolbar, int resId) {
        setTintedNavigationIcon(toolbar, resId, R.color.toolbar_white_title);
    }

    public static void setTintedNavigationIcon(Toolbar toolbar, int resId, int colorResId) {
        Drawable drawable = AppCompatResources.getDrawable(toolbar.getContext(), resId);
        // MULTIPLY scales each icon pixel by the tint color, so white areas take the tint color
        // and transparent pixels stay transparent.
        drawable.setColorFilter(new PorterDuffColorFilter(toolbar.getResources().getColor(colorResId), PorterDuff.Mode.MULTIPLY));
        toolbar.setNavigationIcon(drawable);
    }

    /**
     * Set a tinted back icon on the given toolbar instance.
     *
     * @param toolbar - The toolbar to apply the style on.
     */
    public static void setDefaultBackIcon(Toolbar toolbar) {
        setTintedNavigationIcon(toolbar, R.drawable.ic_d03_navigation_back, R.color.d03_toolbar_title);
    }

    public static void setToolbarTitle(Toolbar toolbar, CharSequence s) {
        // The toolbar layout must contain the toolbar_title view; otherwise findViewById returns
        // null and setText throws.
        TextView titleView = toolbar.findViewById(R.id.toolbar_title);
        titleView.setText(s);
    }
}
