/*
 * One click listener shared by three fragments, with kind chosen by action. Action 0 starts
 * cropping in a MediaViewFragment. Action 1, in a VerifyPromoDialog, tracks an event and launches
 * phone verification for the settings presenter's last notified contact, then dismisses. Any other
 * action posts a location event on the default EventBus and dismisses an
 * EnterSavedSearchNameDialog.
 */
package app.gallery;

import events.LocationChangedEvent;
import app.profile.ContactsPresenter;
import promo.VerifyPromoListener;

import android.content.Intent;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;

import de.teldetec.kleinanzeigen.data.webservice.model.contacts.ContactItemModel;
import de.teldetec.kleinanzeigen.gallery.presentation.view.fragment.MediaViewFragment;
import de.teldetec.kleinanzeigen.phoneverification.presentation.view.activity.PhoneVerificationActivity;
import de.teldetec.kleinanzeigen.profile.presentation.view.activity.SettingsActivity;
import de.teldetec.kleinanzeigen.profile.presentation.view.dialog.VerifyPromoDialog;
import de.teldetec.kleinanzeigen.ui.dialog.EnterSavedSearchNameDialog;

import de.greenrobot.event.EventBus;

public final class FragmentClickListener implements View.OnClickListener {

    /**
     * Fixes the fragment's expected type: 0 needs a MediaViewFragment, 1 a VerifyPromoDialog and
     * anything else an EnterSavedSearchNameDialog; a mismatch throws ClassCastException.
     */
    public final int action;
    public final Fragment fragment;

    public FragmentClickListener(Fragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                // Reaches the crop listener through the presenter's view, cast back to
                // MediaViewFragment.
                MediaViewFragment fragment = (MediaViewFragment) this.fragment;
                ((MediaViewFragment) fragment.presenter.view).listener.startCrop();
                return;
            }
            case 1: {
                VerifyPromoDialog dialog = (VerifyPromoDialog) this.fragment;
                // A dialog without a listener still dismisses, with no tracking or navigation.
                if (dialog.listener != null) {
                    ContactsPresenter presenter =
                            ((SettingsActivity) ((VerifyPromoListener) dialog.listener).activity).presenter;
                    ContactItemModel contact = presenter.lastNotifiedContact;
                    if (contact != null) {
                        // The event value is 1 for a mobile-phone contact and 0 for any other type
                        // id.
                        presenter.tracker.trackEventWithValue("Customer", "Phone Verification Initiation", "New Phone Promo",
                                contact.getTypeId().equals(ContactItemModel.TYPE_ID_MOBILE_PHONE) ? 1L : 0L);
                        ComponentActivity activity = (SettingsActivity) presenter.settingsView;
                        Intent intent = new Intent(activity, PhoneVerificationActivity.class);
                        intent.putExtra("contact", presenter.lastNotifiedContact);
                        intent.putExtra("analytic_source", "New Phone Promo");
                        // Request code 3 marks this verification when its result returns to the
                        // settings activity.
                        activity.startActivityForResult(intent, 3);
                        // Cleared after launch, so a later click finds no contact and neither
                        // tracks nor navigates.
                        presenter.lastNotifiedContact = null;
                    }
                }
                // Dismisses whether or not verification was started.
                dialog.dismiss();
                return;
            }
            default: {
                EnterSavedSearchNameDialog enterSavedSearchNameDialog = (EnterSavedSearchNameDialog) this.fragment;
                // Subscribers on the default bus receive LocationChangedEvent(0, null) before the
                // dialog closes.
                EventBus.getDefault().post(new LocationChangedEvent(0, null));
                enterSavedSearchNameDialog.getDialog().dismiss();
                return;
            }
        }
    }
}
