/*
 * Click handler of the code request screen that calls onDone on the fragment's listener.
 */
package listener;

import android.view.View;

import de.teldetec.kleinanzeigen.phoneverification.presentation.view.fragment.CodeRequestFragment;

/**
 * Request button of the phone verification's first screen (kind 0): the host requests the code.
 */
public final class RequestClickListener implements View.OnClickListener {

    public final int kind;
    public final CodeRequestFragment fragment;

    public RequestClickListener(int kind, CodeRequestFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The same call runs for every kind value the listener was built with.
        fragment.listener.onDone();
    }
}
