/*
 * Click handler whose kind selects the target type. Kind 0 expects a CameraHolder and asks its
 * listener to take a picture; any other kind expects an InboxConversationFragment and opens its
 * image sender.
 */
package app.gallery.ui;

import android.view.View;
import android.widget.Toast;

import at.laendleanzeiger.kleinanzeigen.R;

import app.navigation.InboxConversationPresenter;
import de.teldetec.kleinanzeigen.inbox.presentation.view.fragment.InboxConversationFragment;

public final class InboxClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public InboxClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(@SuppressWarnings("unused") View view) {
        switch (kind) {
            case 0: {
                ((CameraHolder) target).listener.takePicture();
                break;
            }
            default: {
                InboxConversationFragment fragment = (InboxConversationFragment) target;
                InboxConversationPresenter presenter = fragment.presenter;
                // While the conversation presenter is still loading messages, a short toast asks
                // the user to wait instead of opening the image sender.
                if (presenter.isLoading) {
                    Toast.makeText(((InboxConversationFragment) presenter.view).getActivity(),
                            R.string.wait_until_messages_loaded, Toast.LENGTH_SHORT).show();
                } else {
                    ((InboxConversationFragment) presenter.view).openImageSender();
                }
                break;
            }
        }
    }
}
