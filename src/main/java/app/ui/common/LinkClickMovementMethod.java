/*
 * Movement method for a TextView with clickable spans. A touch down on a span selects the span's
 * text, and a touch up on it fires its onClick; all other touches go to the framework's Touch
 * handling. Initialization and focus put the cursor at the end of the text. The shared INSTANCE
 * can serve any number of views because the class keeps no state.
 */
package app.ui.common;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.method.Touch;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * Movement method that triggers clickable spans on touch and otherwise keeps the selection at the end of the text.
 */
public final class LinkClickMovementMethod extends LinkMovementMethod {

    public static final LinkClickMovementMethod INSTANCE = new LinkClickMovementMethod();

    @Override
    public boolean canSelectArbitrarily() {
        return true;
    }

    @Override
    public void initialize(TextView widget, Spannable text) {
        Selection.setSelection(text, text.length());
    }

    @Override
    public void onTakeFocus(TextView widget, Spannable text, int dir) {
        // Focus that arrives forward or downward moves the cursor to the end only when the view
        // has no layout yet; focus from any other direction always moves it there.
        if ((dir & (View.FOCUS_FORWARD | View.FOCUS_DOWN)) != 0) {
            if (widget.getLayout() == null) {
                Selection.setSelection(text, text.length());
            }
        } else {
            Selection.setSelection(text, text.length());
        }
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();

        if (action == MotionEvent.ACTION_UP ||
                action == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            // Maps the touch from view coordinates to layout coordinates by removing padding and
            // adding the scroll offset. For example, a touch at x 50 with 16 px left padding and a
            // 10 px scroll maps to x 44.
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();

            // The layout is used without a null check, so this path requires the view to be laid
            // out.
            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);

            ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);

            // If several spans cover the offset, only the first one returned is used. The event is
            // consumed on both down and up so that Touch does not also handle it.
            if (link.length != 0) {
                if (action == MotionEvent.ACTION_UP) {
                    link[0].onClick(widget);
                } else {
                    Selection.setSelection(buffer, buffer.getSpanStart(link[0]), buffer.getSpanEnd(link[0]));
                }
                return true;
            }

        }

        return Touch.onTouchEvent(widget, buffer, event);
    }
}
