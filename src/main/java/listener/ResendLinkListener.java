/*
 * A ClickableSpan placed in the code screen's text. A tap on the spanned range calls showLoading
 * on the fragment's listener and does nothing else.
 */
package listener;

import android.view.View;
import android.text.style.ClickableSpan;

import de.teldetec.kleinanzeigen.phoneverification.presentation.view.fragment.CodeSubmitFragment;

/**
 * The "send again" link in the code screen's text: the host requests a new code.
 */
public final class ResendLinkListener extends ClickableSpan {

    public final CodeSubmitFragment fragment;

    public ResendLinkListener(CodeSubmitFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View widget) {
        fragment.listener.showLoading();
    }
}
