/*
 * When a touch on the location field ends, shows its history, passing true when the field is
 * empty. Returning false keeps the field's normal touch handling, such as focus and cursor
 * placement.
 */
package app.ui.listeners;

import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import de.teldetec.kleinanzeigen.ui.view.LocationAutoCompleteTextView;

public final class LocationTouchListener implements View.OnTouchListener {
    public final LocationAutoCompleteTextView view;

    public LocationTouchListener(LocationAutoCompleteTextView view) { this.view = view; }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        LocationAutoCompleteTextView this_ = this.view;
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            this_.showHistory(TextUtils.isEmpty(this_.getText()));
        }
        return false;
    }
}
