/*
 * Ties the MenuSheet's look to its bottom sheet's drag and state. Near the top, onSlide brightens
 * the scrim and fades out the slider indicator; onStateChanged fades the toolbar in when the sheet
 * expands to the very top, fades it out on any other non-hidden state and cancels the dialog when
 * hidden. The two flags make the reset and the fade-out run only once after their effect was
 * applied.
 */
package de.teldetec.kleinanzeigen.ui.view.menusheet;

import android.annotation.SuppressLint;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class SheetStateCallback extends BottomSheetBehavior.BottomSheetCallback {

    public final MenuSheet sheet;
    public boolean sliderFading;
    public boolean toolbarShown;

    public SheetStateCallback(MenuSheet sheet) {
        this.sheet = sheet;
        toolbarShown = false;
    }

    @Override
    public final void onSlide(View bottomSheet, float slideOffset) {
        if (slideOffset >= 0.9F) {
            // Maps offsets 0.9 to 1 onto factor 0 to 1. Example: 0.95 gives factor about 0.5, so
            // alpha 32+111=143 and gray 127; at 1.0 the scrim is opaque white and the indicator
            // fully transparent.
            float factor = (slideOffset - 0.9F) / (1F - 0.9F);

            sheet.setScrimColor(
                    32 + (int) (223F * factor),
                    (int) (255F * factor));
            sliderFading = true;
            sheet.sliderIndicator.setAlpha(1F - factor);

        } else if (sliderFading) { // Restore values and only run if factor was applied
            sheet.sliderIndicator.setAlpha(1F);
            sheet.setScrimColor(32, 0);
            sliderFading = false;
        }
    }

    @SuppressLint("SwitchIntDef")
    @Override
    public final void onStateChanged(View bottomSheet, int newState) {
        switch (newState) {
            case BottomSheetBehavior.STATE_EXPANDED: {
                // A top of 0 means the sheet reaches the window top; an expanded sheet that stops
                // lower shows no toolbar.
                if (bottomSheet.getTop() == 0) {
                    // Dialog was spread out to the maximum
                    sheet.toolbar.setAlpha(0);
                    sheet.toolbar.setVisibility(View.VISIBLE);
                    // Clearing the listener keeps a hideAnimationListener left from an earlier
                    // fade-out from hiding the toolbar when this fade-in ends.
                    sheet.toolbar.animate().alpha(1).setDuration(150).setListener(null).start();
                    int toolbarHeight = sheet.toolbar.getHeight();
                    sheet.recyclerView.setPadding(0, 0, 0, toolbarHeight);
                    toolbarShown = true;
                }
                break;
            }
            case BottomSheetBehavior.STATE_HIDDEN: {
                // cancel rather than dismiss also fires the dialog's cancel listener.
                sheet.getDialog().cancel();
                break;
            }
            default:
                // Runs only after an expanded-to-top state, so dragging, settling or collapsing
                // fades the toolbar out once.
                if (toolbarShown) {
                    sheet.toolbar.setAlpha(1F);
                    sheet.toolbar.setVisibility(View.VISIBLE);
                    sheet.toolbar.animate()
                            .alpha(0)
                            .setDuration(100)
                            .setListener(sheet.hideAnimationListener)
                            .start();
                    toolbarShown = false;
                }
                break;
        }
    }

}
