/*
 * Ties the code field's keyboard action to the same call that SubmitClickListener makes: the code
 * from getCode goes to the fragment listener's showError.
 */
package listener;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import de.teldetec.kleinanzeigen.phoneverification.presentation.view.fragment.CodeSubmitFragment;

/**
 * The keyboard's Done key in the last code field submits the code like the submit button.
 */
public final class EditorActionListener implements TextView.OnEditorActionListener {

    public final CodeSubmitFragment fragment;

    public EditorActionListener(CodeSubmitFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Other actions return false, so the keyboard's default handling still runs. Done is
        // consumed by returning true.
        if (actionId != EditorInfo.IME_ACTION_DONE) {
            return false;
        }
        fragment.listener.showError(fragment.getCode());
        return true;
    }
}
