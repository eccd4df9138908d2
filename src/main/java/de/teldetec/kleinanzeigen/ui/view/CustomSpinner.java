/*
 * Spinner that reports when its dropdown opens and closes, can refuse to open, and ignores long
 * presses. performClick announces the opening and, when not blocked, sets openPending. The next
 * time the window regains focus, the close is reported once.
 */
package de.teldetec.kleinanzeigen.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSpinner;

public class CustomSpinner extends AppCompatSpinner {

    public SpinnerEventsListener eventsListener;
    public boolean blockOpen = false;
    public boolean openPending = false;

    public CustomSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Together with performLongClick returning false, long presses have no effect.
        setOnLongClickListener(null);
    }

    public void setBlockOpen(boolean blockOpen) {
        this.blockOpen = blockOpen;
    }

    public interface SpinnerEventsListener {
        void onDropdownClosed();
        void onDropdownOpening();
    }

    @Override
    public final boolean performClick() {
        if (eventsListener != null) {
            eventsListener.onDropdownOpening();
        }
        // onDropdownOpening has already fired, even when opening is then refused.
        if(blockOpen){
            return false;
        }
        openPending = true; //Dropdown wird geöffnet
        return super.performClick();
    }

    @Override
    public final void onWindowFocusChanged(boolean hasWindowFocus) {
        // openPending ensures the close is reported only after a click that actually opened the
        // dropdown, not on every focus return.
        if (openPending && hasWindowFocus) {
            openPending = false;
            if (eventsListener != null) {
                eventsListener.onDropdownClosed(); //Dropdown wurde geschlossen
            }
        }
    }

    @Override
    public final boolean performLongClick() {
        return false;
    }

    public void setSpinnerEventsListener(SpinnerEventsListener listener) {
        eventsListener = listener;
    }
}
