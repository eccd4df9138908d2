/*
 * Routes a click to one of three actions by a code fixed at construction: code 0 performs back
 * navigation on the autopush screen, 1 forwards to the folder holder's open-folder listener, and
 * any other code sends the message in an inbox conversation.
 */
package app.listener;

import android.view.View;

import app.gallery.ui.FolderHolder;

import de.teldetec.kleinanzeigen.advertise.presentation.view.activity.AdvertiseAutopushActivity;
import de.teldetec.kleinanzeigen.inbox.presentation.view.fragment.InboxConversationFragment;

/**
 * Click listener shared by several screens; the type selects the action performed on the target.
 */
public final class AutopushClickListener implements View.OnClickListener {

    private final int type;

    private final Object target;

    public AutopushClickListener(final int type, final Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(final View view) {
        switch (type) {
            case 0:
                AdvertiseAutopushActivity activity = (AdvertiseAutopushActivity) target;
                activity.onBackPressed();
                break;
            case 1:
                ((FolderHolder) target).listener.onOpenFolderClicked();
                break;
            // Any code other than 0 or 1 lands here, so the target must be an
            // InboxConversationFragment.
            default:
                InboxConversationFragment.sendMessage((InboxConversationFragment) target);
                break;
        }
    }

}
