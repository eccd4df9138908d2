/*
 * Handles the answer to deleting one phone contact, identified by contactId, on the settings
 * screen. On success it removes the contact from the list on screen and from the list kept in
 * AppPreferences, then confirms with a toast. On failure it shows the server message or a generic
 * one. Both paths hide the progress indicator first and cast presenter.settingsView to
 * SettingsActivity.
 */
package app.profile;

import rx.Subscriber;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import at.laendleanzeiger.kleinanzeigen.R;

import de.teldetec.kleinanzeigen.data.webservice.model.contacts.ContactItemModel;
import de.teldetec.kleinanzeigen.profile.presentation.view.activity.SettingsActivity;
import de.teldetec.kleinanzeigen.profile.presentation.view.adapter.PhoneNumberAdapter;

import java.util.List;


import api.ApiException;

import app.network.AppPreferences;

import contacts.DeleteContactResponse;

public final class PhoneNumberDeleteObserver extends Subscriber {

    public final ContactsPresenter presenter;
    public final Integer contactId;

    public PhoneNumberDeleteObserver(ContactsPresenter presenter, Integer contactId) {
        this.presenter = presenter;
        this.contactId = contactId;
    }

    @Override
    public final void onCompleted() {
    }

    @Override
    public final void onError(Throwable e) {
        ((SettingsActivity) presenter.settingsView).setProgressVisible(false);

        // TextUtils.isEmpty treats null and "" alike, so an error that is not an ApiException, or
        // one without a message, falls back to unknown_error.
        String message = null;
        if (e instanceof ApiException) {
            message = ((ApiException) e).errorMessage;
        }

        Context context = (SettingsActivity) presenter.settingsView;
        Toast.makeText(context, TextUtils.isEmpty(message)
                ? context.getString(R.string.unknown_error) : message, Toast.LENGTH_LONG).show();
    }

    @Override
    public final void onNext(Object o) {
        DeleteContactResponse result = (DeleteContactResponse) o;

        ((SettingsActivity) presenter.settingsView).setProgressVisible(false);

        PhoneNumberAdapter adapter = ((SettingsActivity) presenter.settingsView)
                .phoneNumbersAdapter;
        int index = adapter.indexOfId(contactId);
        // A negative index skips only the on-screen removal; the stored list below is still
        // updated.
        if (index >= 0) {
            adapter.contacts.remove(index);
            adapter.notifyItemRemoved(index);
        }
        AppPreferences repository = presenter.contactStore;

        List<ContactItemModel> contacts = repository.getContactList();
        // Only the first stored contact with a matching id is removed, and the list is written
        // back only when one was found. contactId must not be null, because equals is called on
        // it.
        for (int i = 0; i < contacts.size(); i++) {
            if (contactId.equals(contacts.get(i)
                    .getId())) {
                contacts.remove(i);
                repository.setContactList(contacts);
                break;
            }
        }

        Context context = (SettingsActivity) presenter.settingsView;
        Toast.makeText(context, R.string.settings_phone_number_delete_success, Toast.LENGTH_LONG).show();
    }
}
