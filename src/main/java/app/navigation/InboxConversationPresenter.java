/*
 * Presenter for one inbox conversation screen. It starts InboxGetConversationService through
 * intents, either to page older messages or to fetch newer ones. It receives results and errors
 * from that service, the send-reply service and the block service as main-thread EventBus events,
 * and updates the InboxConversationFragment held in view. The flags isLoading and isRefreshing
 * mark which kind of fetch is in flight, and the success handler uses isLoading to decide where
 * new messages are inserted. A push for the shown conversation triggers a refresh instead of a
 * notification.
 */
package app.navigation;

import de.greenrobot.event.EventBus;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import at.laendleanzeiger.kleinanzeigen.R;

import app.tracking2.AnalyticsTracker;
import api.ApiException;
import de.InboxMessageAdapter;
import de.teldetec.kleinanzeigen.inbox.domain.service.InboxBlockConversationService;
import de.teldetec.kleinanzeigen.inbox.domain.service.InboxGetConversationService;
import de.teldetec.kleinanzeigen.inbox.domain.service.InboxSendReplyService;
import de.teldetec.kleinanzeigen.inbox.presentation.model.ConversationDetailModel;
import de.teldetec.kleinanzeigen.inbox.presentation.model.MessageModel;
import de.teldetec.kleinanzeigen.inbox.presentation.view.fragment.InboxConversationFragment;
import de.teldetec.kleinanzeigen.ui.dialog.BlockConversationDialog;
import events.ConversationPushEvent;
import events.ConversationStateEvent;
import app.identity.InstallIdProvider;
import app.notification.pending.NotificationHelper;
import app.notification.pending.NotificationPayload;
import app.network.AppPreferences;
import contract.ConversationView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class InboxConversationPresenter {

    public final AnalyticsTracker tracker;

    public final InstallIdProvider store;

    public final Context context;

    public final AppPreferences userSession;

    /**
     * Cleared when a page of older messages holds fewer than 20 items. After that,
     * loadOlderMessages starts no further requests.
     */
    public boolean canLoadOlder = true;

    /**
     * True while an older-messages request is in flight; both the success and the error handler of
     * the get-conversation service clear it.
     */
    public boolean isLoading = false;

    /**
     * True while a newer-messages refresh started by a push event is in flight; loadOlderMessages
     * does nothing meanwhile.
     */
    public boolean isRefreshing = false;

    /**
     * Set on the first successful load, so the preview header and the unread-state event happen
     * only once per presenter.
     */
    public boolean isInitialized = false;

    /**
     * Must be an InboxConversationFragment, since every handler casts it without a check.
     */
    public ConversationView view;

    /**
     * Taken from the first success event only while it is empty. The requests here take their id
     * from parameters or the fragment instead.
     */
    public String conversationId = null;

    public String pendingText;

    /**
     * The other party's name, offered in the block dialog.
     */
    public String username;

    public InboxConversationPresenter(final AnalyticsTracker tracker, final InstallIdProvider store,
                                      final Context context, final AppPreferences userSession) {
        this.tracker = tracker;
        this.store = store;
        this.context = context;
        this.userSession = userSession;
    }

    /**
     * Requests the 20 messages sent before sentAt. Logged-out users only get a toast, and nothing
     * is started during a refresh, while another page loads, or after the last page was reached.
     */
    public final void loadOlderMessages(final String conversationId, final Long sentAt) {

        if (!userSession.isLoggedIn()) {
            Toast.makeText(((InboxConversationFragment) view).getActivity(), R.string.login_to_load_messages,
                           Toast.LENGTH_LONG).show();
            return;
        }

        if (isRefreshing) {
            return;
        }

        if (!isLoading && canLoadOlder) {

            isLoading = true;

            // Shows the adapter's loading row only if it is not shown yet, which avoids a
            // redundant full refresh.
            final InboxMessageAdapter adapter = ((InboxConversationFragment) view).adapter;
            if (!adapter.loading) {
                adapter.loading = true;
                adapter.notifyDataSetChanged();
            }

            final Intent intent = new Intent(context, InboxGetConversationService.class);
            // The page size of 20 must match the check in the success handler that decides whether
            // more older pages exist.
            intent.putExtra("InboxGetConversationService.messageCount", 20);
            intent.putExtra("InboxGetConversationService.conversationId", conversationId);
            intent.putExtra("InboxGetConversationService.olderThan", sentAt);

            context.startService(intent);
        }
    }

    /**
     * Tracks the sent reply and posts a sticky ReplySentEvent, so subscribers that register later
     * still receive it. It then appends the message, clears the input and enables it again.
     */
    public void onEventMainThread(final InboxSendReplyService.SendReplySuccessEvent event) {

        tracker.trackEvent("Inbox", "Send Message", "");
        // Broadcast that a reply was sent.
        EventBus.getDefault().postSticky(new ReplySentEvent());

        final InboxConversationFragment fragment = (InboxConversationFragment) view;

        fragment.addMessage(event.message);

        fragment.clearMessageInput();

        fragment.setInputEnabled(true);

    }

    /**
     * Empty marker event posted sticky after a reply succeeds, both here and by
     * SendImagePresenter.
     */
    public static final class ReplySentEvent {

    }

    /**
     * Shows the ApiException's text, or null for any other error type. It enables the input again
     * so the user can retry.
     */
    public void onEventMainThread(final InboxSendReplyService.SendReplyErrorEvent event) {

        String errorMessage = null;

        if (event.error instanceof ApiException) {
            final ApiException exception = (ApiException) event.error;
            errorMessage = exception.errorMessage;
        }

        final InboxConversationFragment fragment = (InboxConversationFragment) view;
        fragment.showError(errorMessage);
        fragment.setInputEnabled(true);

    }

    /**
     * After blocking, hides progress and dismisses the block dialog if it is still attached under
     * its tag. It then finishes the activity with RESULT_OK and extras asking the caller to remove
     * this conversation id.
     */
    public void onEventMainThread(final InboxBlockConversationService.BlockConversationSuccessEvent event) {

        final InboxConversationFragment fragment = (InboxConversationFragment) view;

        fragment.showProgress(false);
        final BlockConversationDialog dialog =
                (BlockConversationDialog) fragment.getActivity()
                                                  .getSupportFragmentManager()
                                                  .findFragmentByTag("BlockConversationDialog");
        if (dialog != null) {
            dialog.dismiss();
        }

        final Intent intent = new Intent();
        intent.putExtra("InboxConversationFragmentremoveConversation", true);
        intent.putExtra("InboxConversationFragmentconversationId", fragment.getConversationId());
        fragment.getActivity().setResult(Activity.RESULT_OK, intent);
        fragment.getActivity().finish();
    }

    public void onEventMainThread(final InboxBlockConversationService.BlockConversationErrorEvent event) {

        final InboxConversationFragment fragment = (InboxConversationFragment) view;

        fragment.showError(event.message);
        fragment.showProgress(false);
    }

    /**
     * Serves both older-page loads and push refreshes. The isLoading flag, set only by
     * loadOlderMessages, tells them apart.
     */
    public void onEventMainThread(final InboxGetConversationService.GetConversationSuccessEvent event) {

        if (TextUtils.isEmpty(conversationId)) {
            conversationId = event.unreadMessageId;
        }

        final ConversationDetailModel detail = event.detail;

        final List<MessageModel> messages = detail.messages;

        // If we are loading older messages, test to see if we have loaded all available messages.
        if (isLoading) {
            // A full page of 20 keeps paging enabled, while a page of 7 means the start of the
            // conversation was reached. Only older-page loads update this flag.
            canLoadOlder = messages.size() == 20;
        }

        final InboxConversationFragment fragment = (InboxConversationFragment) view;
        final InboxMessageAdapter adapter = fragment.adapter;

        // Reverses the event's list in place before it is inserted, so the list held by the event
        // changes too.
        Collections.reverse(messages);

        // Hides the loading row around the insertion when it was shown, and restores it
        // afterwards.
        final boolean wasLoading = adapter.loading;
        if (wasLoading) {
            adapter.loading = false;
            adapter.notifyDataSetChanged();
        }

        final ArrayList<MessageModel> items = adapter.messages;

        // Older messages go after the loaded ones, newer ones in front of them.
        final int position = isLoading ? items.size() : 0;
        // With 40 items shown, 20 older ones fill positions 40 to 59, while a refresh of 3 newer
        // ones fills positions 0 to 2.
        items.addAll(position, messages);
        adapter.notifyItemRangeInserted(position, messages.size());

        if (wasLoading && !adapter.loading) {
            adapter.loading = true;
            adapter.notifyDataSetChanged();
        }

        // On the first success only, fills the header preview. If the fragment was opened for an
        // unread conversation, it also posts the changed state.
        if (!isInitialized) {

            isInitialized = true;

            final String sellerName = detail.buyerName;
            final String adTitle = detail.adTitle;

            final boolean adIsActive = "ACTIVE".equalsIgnoreCase(detail.adUrl);

            final long updatedAt = detail.updatedAt;

            fragment.showPreview(sellerName, adTitle, adIsActive, updatedAt);

            if (fragment.getArguments() != null
                    && fragment.getArguments().getBoolean("InboxConversationFragment.isUnread")) {
                // Post the new state of a conversation that was unread.
                EventBus.getDefault().post(new ConversationStateEvent(0));
            }
        }

        // Clears the loading row at the end, whatever state the steps above left it in.
        final InboxMessageAdapter loaderAdapter = fragment.adapter;
        if (loaderAdapter.loading) {
            loaderAdapter.loading = false;
            loaderAdapter.notifyDataSetChanged();
        }

        // Both flags are cleared here so the next paging or refresh request is accepted.
        isLoading = false;
        isRefreshing = false;
    }

    /**
     * Error cleanup mirrors the success path: it shows the ApiException text (null otherwise),
     * hides the loading row and clears both flags so requests can start again.
     */
    public void onEventMainThread(final InboxGetConversationService.GetConversationErrorEvent event) {

        String errorMessage = null;

        if (event.error instanceof ApiException) {
            final ApiException exception = (ApiException) event.error;
            errorMessage = exception.errorMessage;
        }

        final InboxConversationFragment fragment = (InboxConversationFragment) view;

        fragment.showError(errorMessage);

        final InboxMessageAdapter adapter = fragment.adapter;
        if (adapter.loading) {
            adapter.loading = false;
            adapter.notifyDataSetChanged();
        }

        isLoading = false;
        isRefreshing = false;
    }

    /**
     * For the open conversation with a logged-in user and no older page loading, restarts a
     * refresh for messages newer than the first shown one and suppresses the notification. In
     * every other case it shows the notification and posts state 1.
     */
    public void onEventMainThread(final ConversationPushEvent event) {

        final InboxConversationFragment fragment = (InboxConversationFragment) view;

        // The fragment's conversation id must be non-null, because equals is called on it.
        final boolean isSameConversation = fragment.getConversationId().equals(event.conversationId);

        boolean showNotification = true;

        if (isSameConversation) {

            final List<MessageModel> messages = fragment.messages;

            Long sentAt = null;

            if (messages != null && !messages.isEmpty()) {
                // Element 0 is the newest shown message, because refreshes are inserted at the
                // front. The bound stays null when no messages are shown.
                sentAt = fragment.messages.get(0).sentAt;
            }

            final String conversationId = fragment.getConversationId();

            if (!userSession.isLoggedIn()) {
                Toast.makeText(fragment.getActivity(), R.string.login_to_load_messages,
                               Toast.LENGTH_LONG).show();
            } else {
                if (!isLoading) {

                    // A running refresh is stopped before a new one starts, so the latest push
                    // replaces it.
                    if (isRefreshing) {
                        context.stopService(new Intent(context, InboxGetConversationService.class));
                    }

                    isRefreshing = true;

                    final Intent intent = new Intent(context, InboxGetConversationService.class);
                    intent.putExtra("InboxGetConversationService.messageCount", 20);
                    intent.putExtra("InboxGetConversationService.conversationId", conversationId);
                    intent.putExtra("InboxGetConversationService.newerThan", sentAt);

                    context.startService(intent);

                    showNotification = false;
                }
            }
        }

        // Also reached when the user is logged out or an older page is loading, so those pushes
        // still notify.
        if (showNotification) {

            final NotificationPayload payload = event.payload;

            NotificationHelper
                    .showNotification(context, payload.contentIntent, payload.title,
                                      payload.text);

            EventBus.getDefault().post(new ConversationStateEvent(1));
        }
    }

}
