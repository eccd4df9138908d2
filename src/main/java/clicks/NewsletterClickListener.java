/*
 * Flips the checked state of the clicked view, which must be a CheckedTextView or the cast throws.
 */
package clicks;

import android.view.View;
import android.widget.CheckedTextView;

/**
 * The newsletter option of the insert form: a tap toggles it.
 */
public final class NewsletterClickListener implements View.OnClickListener {

    @Override
    public void onClick(View view) {
        ((CheckedTextView) view).toggle();
    }
}
