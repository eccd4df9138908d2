/*
 * Handles touches on a clearable text field. A finger lifted over the clear icon empties the text
 * and notifies the clear listener; any other touch goes to the field's own touch listener. It
 * always returns false, so the field's default handling still runs.
 */
package app.ui.listeners;

import android.view.MotionEvent;
import android.view.View;

import de.teldetec.kleinanzeigen.ui.view.ClearableAutoCompleteTextView;

public final class ClearTouchListener implements View.OnTouchListener {
    public final ClearableAutoCompleteTextView view;

    public ClearTouchListener(ClearableAutoCompleteTextView view) { this.view = view; }

    @Override public boolean onTouch(View view, MotionEvent event) {
        ClearableAutoCompleteTextView this_ = this.view;
        // Index 2 is the right drawable, and the hit zone is the icon's width inside the right
        // padding. Example: width 400, padding 16 and icon 48 give x above 336.
        boolean operate =
            (this_.getCompoundDrawables()[2] != null)
                ? (event.getX() >
                    this_.getWidth() - this_.getPaddingRight() -
                        this_.clearDrawable.getIntrinsicWidth())
                : false;

        if (operate && event.getAction() == MotionEvent.ACTION_UP) {
            this_.setText("");
            ClearableAutoCompleteTextView.OnClearClickListener clearClickListener = this_.clearClickListener;
            if (clearClickListener != null) clearClickListener.onClearClick();
        } else if (this_.touchListener != null) {
            this_.touchListener.onTouch(view, event);
        }
        return false;
    }
}
