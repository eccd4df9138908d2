/*
 * Routes a view click to one of four actions picked by an integer code fixed at construction,
 * casting the stored target to whatever type that code expects. Code 0 opens the image grid screen
 * with a conversation's messages. Code 1 posts an expired-ad event on the holder's event bus. Code
 * 2 opens the address screen with the stored contact location under request code 4, and any other
 * code tracks a "later" choice and dismisses the update dialog.
 */
package de;

import android.content.Intent;
import android.view.View;

import androidx.activity.ComponentActivity;

import de.teldetec.kleinanzeigen.inbox.presentation.view.activity.InboxImageGridActivity;
import de.teldetec.kleinanzeigen.inbox.presentation.view.fragment.InboxConversationFragment;
import de.teldetec.kleinanzeigen.location.presentation.model.GeoInformationItemModel;
import de.teldetec.kleinanzeigen.myads.presentation.view.adapter.MyAdsAdapter;
import de.teldetec.kleinanzeigen.profile.presentation.view.activity.AddressActivity;
import de.teldetec.kleinanzeigen.profile.presentation.view.activity.SettingsActivity;

import app.dialog.UpdateDialogFragment;
import listeners.ConversationFragmentHolder;
import app.profile.ContactsPresenter;
import app.settings.AddressLocationHolder;

// One listener class for several click actions; kind selects the action, target is its owner.
public final class ClickActionListener implements View.OnClickListener {

    /**
     * Must match the runtime type of target, or the cast in onClick throws ClassCastException when
     * the view is clicked.
     */
    public final int kind;
    public final Object target;

    @Override
    public final void onClick(View view) {

        switch (this.kind) {
            case 0: {
                InboxMessageAdapter.InboxMessageCallback messageCallback = ((InboxImageMessageViewHolder) this.target).callback;
                // With no callback on the view holder the click does nothing; otherwise the
                // callback is taken to be a ConversationFragmentHolder, and the cast fails for any
                // other callback type.
                if (messageCallback != null) {
                    ConversationFragmentHolder holder = (ConversationFragmentHolder) messageCallback;
                    InboxConversationFragment fragment;
                    Intent intent = new Intent((fragment = holder.fragment).getActivity(), InboxImageGridActivity.class);
                    // The adapter's full message list goes to the grid screen, not only the
                    // clicked message.
                    intent.putExtra("InboxImageGridActivity.messageModels", fragment.adapter.messages);
                    fragment.startActivity(intent);
                }
                break;
            }
            case 1: {
                MyAdsAdapter.AdViewHolder holder = (MyAdsAdapter.AdViewHolder) this.target;
                // The event carries only the ad result taken from the holder's current item, so
                // subscribers never see the view holder itself.
                MyAdsAdapter.ExpiredAdResult expiredEvent = new MyAdsAdapter.ExpiredAdResult(holder.item.adResult);
                holder.eventBus.post(expiredEvent);
                break;
            }
            case 2: {
                ContactsPresenter presenter = ((SettingsActivity) this.target).presenter;
                AddressLocationHolder settingsView = presenter.settingsView;
                GeoInformationItemModel contactLocation = presenter.contactStore.getContactLocation();
                ComponentActivity activity = (SettingsActivity) settingsView;
                Intent intent = new Intent(activity, AddressActivity.class);
                intent.putExtra("AddressActivity.location", contactLocation);
                // Request code 4 is what the settings activity's result callback receives for this
                // launch.
                activity.startActivityForResult(intent, 4);
                break;
            }
            // Every code other than 0, 1 and 2 lands here, including negative codes.
            default: {
                UpdateDialogFragment fragment = (UpdateDialogFragment) this.target;
                fragment.tracker.trackEvent("Customer", "Update App later", "");
                // The event is tracked before dismiss, so it is recorded even though the dialog
                // closes.
                fragment.dismiss();
                break;
            }
        }

    }

    public ClickActionListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
