/*
 * Dispatches a click to one of four actions chosen by an integer code fixed at construction,
 * casting the target to the type that code expects. Code 0 closes the advertise screen, 1 opens ad
 * details from an inbox conversation, 2 scrolls search results to the top after a tracking event,
 * and any other code records a "never update" choice and dismisses the update dialog. A code
 * paired with the wrong target type throws ClassCastException when clicked.
 */
package app.listener;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.dialog.UpdateDialogFragment;
import app.navigation.InboxConversationPresenter;
import app.navigation2.SearchResultsPresenter;

import de.teldetec.flavor.addetail.presentation.view.activity.AdDetailActivity;
import de.teldetec.kleinanzeigen.advertise.presentation.view.activity.AdvertiseActivity;
import de.teldetec.kleinanzeigen.inbox.presentation.view.fragment.InboxConversationFragment;
import de.teldetec.kleinanzeigen.main.presentation.view.AbstractMainActivity;
import de.teldetec.kleinanzeigen.main.presentation.view.AbstractSearchResultsFragment;

/**
 * Click listener shared by several screens; the type selects the action performed on the target.
 */
public final class ActionClickListener implements View.OnClickListener {

    /**
     * Action code; values other than 0, 1 and 2 all fall to the update-dialog branch.
     */
    private final int type;

    private final Object target;

    public ActionClickListener(final int type, final Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(final View view) {
        switch (type) {
            case 0: {
                AdvertiseActivity activity = (AdvertiseActivity) target;
                // When the screen was opened for a shared image and is the only activity in its
                // task, the main screen is started first, so finishing does not close the task
                // outright.
                if (activity.isSharedImage && activity.isTaskRoot()) {
                    AbstractMainActivity.startMain(activity);
                }
                activity.finish();
                break;
            }
            case 1: {
                InboxConversationFragment instance = (InboxConversationFragment) target;
                InboxConversationPresenter presenter = instance.presenter;
                long adId = instance.previewAdId;
                Fragment conversationView = (InboxConversationFragment) presenter.view;
                Intent intent = new Intent(conversationView.getActivity(), AdDetailActivity.class);
                // The ad id travels as a string extra, so an id of 42 is sent as "42".
                intent.putExtra("AdDetailActivity.adnumber", String.valueOf(adId));
                intent.putExtra("AdDetailActivity.isComingFromInbox", true);
                conversationView.getActivity().startActivity(intent);
                break;
            }
            case 2: {
                final AbstractSearchResultsFragment obj2 = (AbstractSearchResultsFragment) target;
                final SearchResultsPresenter presenter = obj2.component;
                presenter.tracker.trackEvent("Page Navigation", "Jump back to top", presenter.settings.getPreferences().getString("searchTrackingCategoryId", ""));
                ((AbstractSearchResultsFragment) presenter.view).scrollRecyclerToTop(true);
                break;
            }
            default: {
                UpdateDialogFragment dialog = (UpdateDialogFragment) target;
                dialog.tracker.trackEvent("Customer", "Update App never", "");
                // Stores false under showStartupMessage so the choice persists; apply() saves
                // asynchronously without blocking the click.
                dialog.settings.getPreferences().edit().putBoolean("showStartupMessage", false).apply();
                dialog.dismiss();
            }
        }
    }

}
