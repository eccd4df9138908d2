/*
 * Raises a snackbar above the curved toolbar area by adding that dimension to the snackbar's
 * bottom margin, then shows it.
 */
package app.ui.common;

import android.view.View;
import android.view.ViewGroup;

import at.laendleanzeiger.kleinanzeigen.R;

import com.google.android.material.snackbar.Snackbar;

public final class SnackbarBottomMarginHelper {

    public static void adjustBottomMarginAndShow(Snackbar snackbar) {
        View view = snackbar.getView();
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();

        int additionalMargin = view.getResources().getDimensionPixelOffset(R.dimen.d03_toolbar_height_curve_down);
        // The extra margin is added only while the current margin is smaller than it, so a second
        // call does not stack it. With 24 px extra, a margin of 0 becomes 24, while 24 stays 24.
        int bottomMargin = marginLayoutParams.bottomMargin < additionalMargin ? marginLayoutParams.bottomMargin + additionalMargin : marginLayoutParams.bottomMargin;
        marginLayoutParams.setMargins(marginLayoutParams.leftMargin, marginLayoutParams.topMargin, marginLayoutParams.rightMargin, bottomMargin);
        view.setLayoutParams(marginLayoutParams);
        snackbar.show();
    }
}
