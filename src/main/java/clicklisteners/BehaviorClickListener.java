/*
 * Hides a bottom sheet when the view is clicked by putting its BottomSheetBehavior into
 * STATE_HIDDEN; the sheet is closed through its behaviour and not by dismissing the dialog
 * directly.
 */
package clicklisteners;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Click listener on a bottom sheet; kind 1 (the close button) hides the sheet, which closes its
 * dialog.
 */
public final class BehaviorClickListener implements View.OnClickListener {

    public final int kind;
    public final BottomSheetBehavior behavior;

    public BehaviorClickListener(int kind, BottomSheetBehavior behavior) {
        this.kind = kind;
        this.behavior = behavior;
    }

    @Override
    public void onClick(View v) {
        // The change goes through the behaviour, so any callbacks registered on it also see the
        // hide.
        behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
    }
}
