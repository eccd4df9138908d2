/*
 * Starts the inbox deletion once the user confirms. The ids are first added to the presenter's
 * pendingDeleteIds, then the fragment shows progress. Last, InboxDeleteConversationService is
 * started with the same list as a string array list extra.
 */
package listener;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import de.teldetec.kleinanzeigen.inbox.domain.service.InboxDeleteConversationService;
import de.teldetec.kleinanzeigen.inbox.presentation.view.fragment.InboxListFragment;

import app.navigation.InboxListPresenter;

import java.util.ArrayList;

/**
 * The confirm button of the delete dialog: remembers the ids as pending and starts their deletion.
 * The presenter handles the service's result events.
 */
public final class DeleteConfirmListener implements DialogInterface.OnClickListener {
    public final InboxListFragment fragment;
    public final ArrayList<String> conversationIds;

    public DeleteConfirmListener(InboxListFragment fragment, ArrayList<String> conversationIds) {
        this.fragment = fragment;
        this.conversationIds = conversationIds;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        InboxListPresenter presenter = fragment.presenter;
        // The ids are recorded before the service starts, so they are already pending when its
        // results arrive.
        presenter.pendingDeleteIds.addAll(conversationIds);
        fragment.setProgressVisible(true);
        // The service is started from the presenter's context, not from the dialog.
        Context context = presenter.context;
        Intent intent = new Intent(context, InboxDeleteConversationService.class);
        // This extra key must match the key the service reads, or it receives no ids.
        intent.putStringArrayListExtra("InboxDeleteConversationService.conversationIds", conversationIds);
        context.startService(intent);
    }
}
