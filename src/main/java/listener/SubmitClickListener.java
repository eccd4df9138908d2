/*
 * Submit button handler that passes the current code from getCode to the fragment listener's
 * showError. The Done key makes the same call through EditorActionListener.
 */
package listener;

import android.view.View;

import de.teldetec.kleinanzeigen.phoneverification.presentation.view.fragment.CodeSubmitFragment;

/**
 * Submit button of the code screen: the host checks the typed code and sends it.
 */
public final class SubmitClickListener implements View.OnClickListener {

    public final CodeSubmitFragment fragment;

    public SubmitClickListener(CodeSubmitFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.listener.showError(fragment.getCode());
    }
}
