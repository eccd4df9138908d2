/*
 * Reads the fragment's smsType when the click happens, not at construction, and passes it to the
 * fragment's creditsListener. That listener must be set before the button can be clicked.
 */
package itemclicks;

import android.view.View;

import de.teldetec.kleinanzeigen.myads.presentation.view.fragment.MyCreditsFragment;

/**
 * The recharge button of the credits screen: the host starts the payment for the credit in its
 * current state.
 */
public final class ConversationClickListener implements View.OnClickListener {

    public final MyCreditsFragment fragment;

    public ConversationClickListener(MyCreditsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.creditsListener.onCreditsUpdated(fragment.smsType);
    }
}
