/*
 * Presenter for the screen that sends an image reply. It enables sending once the photo ribbon
 * reports an added photo, and handles the send-reply service's results delivered over EventBus.
 * Success, and errors that still carry a message, close the activity with RESULT_OK and put the
 * message into the result intent. Other errors show a toast and enable sending again. The view
 * must be an InboxSendImageFragment, since every handler casts it.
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
import de.teldetec.kleinanzeigen.inbox.domain.service.InboxSendReplyService;
import de.teldetec.kleinanzeigen.inbox.presentation.view.fragment.InboxSendImageFragment;
import de.teldetec.kleinanzeigen.ui.view.PhotoRibbonView;
import app.identity.InstallIdProvider;
import app.inbox.MessageResponse;
import app.util.AppUtils;
import contract.InboxSendImageView;

public final class SendImagePresenter implements PhotoRibbonView.Listener {

    public final AnalyticsTracker tracker;
    public final InstallIdProvider store;
    public final Context context;
    public InboxSendImageView view;
    public String errorMessage;

    /**
     * Generated once per screen and sent with each reply.
     */
    public String sessionId;

    public SendImagePresenter(final AnalyticsTracker tracker, final InstallIdProvider store, final Context context) {
        this.tracker = tracker;
        this.store = store;
        this.context = context;
    }

    @Override
    public final void onPhotoAdded() {

        ((InboxSendImageFragment) view).setSendEnabled(true);
    }

    /**
     * Removing a photo leaves sending enabled.
     */
    @Override
    public final void onPhotoRemoved() {

    }

    /**
     * Tracks the send and posts the sticky ReplySentEvent shared with InboxConversationPresenter.
     * It then returns the sent message with a null error text in the result, hides the keyboard
     * and finishes.
     */
    public void onEventMainThread(final InboxSendReplyService.SendReplySuccessEvent event) {

        tracker.trackEvent("Inbox", "Send Message", "");
        // Broadcast that a reply was sent.
        EventBus.getDefault().postSticky(new InboxConversationPresenter.ReplySentEvent());

        ((InboxSendImageFragment) view).setProgressVisible(false);

        final InboxSendImageFragment fragment = (InboxSendImageFragment) view;
        final Intent intent = new Intent();
        intent.putExtra("InboxSendImageFragmentmessage", event.message);
        // The cast picks the String overload of putExtra, because a bare null matches several
        // overloads and would not compile.
        intent.putExtra("InboxSendImageFragmenterrorMessage", (String) null);
        fragment.getActivity().setResult(Activity.RESULT_OK, intent);

        AppUtils.hideKeyboard(((InboxSendImageFragment) view).getActivity().getCurrentFocus());

        ((InboxSendImageFragment) view).getActivity().finish();
    }

    /**
     * Chooses between closing the screen with a result and staying open with a toast, depending on
     * the error's type.
     */
    public void onEventMainThread(final InboxSendReplyService.SendReplyErrorEvent event) {

        String errorMessage = null;

        if (event.error instanceof ApiException) {

            final ApiException exception = (ApiException) event.error;
            errorMessage = exception.errorMessage;

            // An error that still carries the message closes the screen and hands both back.
            if (event.error instanceof MessageResponse) {
                final MessageResponse messageResponse = (MessageResponse) event.error;
                final InboxSendImageFragment fragment = (InboxSendImageFragment) view;
                final Intent intent = new Intent();
                intent.putExtra("InboxSendImageFragmentmessage", messageResponse.message);
                intent.putExtra("InboxSendImageFragmenterrorMessage", errorMessage);
                fragment.getActivity().setResult(Activity.RESULT_OK, intent);
                AppUtils.hideKeyboard(((InboxSendImageFragment) view).getActivity().getCurrentFocus());
                ((InboxSendImageFragment) view).getActivity().finish();
                // Returning here skips the toast path below, since the activity is already
                // finishing.
                return;
            }

        }

        ((InboxSendImageFragment) view).setProgressVisible(false);
        final InboxSendImageFragment fragment = (InboxSendImageFragment) view;
        // Falls back to the generic unknown-error string when the error is not an ApiException or
        // its text is empty.
        final String text = TextUtils.isEmpty(errorMessage) ? fragment.getString(R.string.unknown_error) : errorMessage;
        Toast.makeText(fragment.getActivity(), text, Toast.LENGTH_LONG).show();
        ((InboxSendImageFragment) view).setSendEnabled(true);
    }

}
