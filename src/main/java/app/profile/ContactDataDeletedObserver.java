package app.profile;

import android.app.Activity;

import app.account.ResultCallbackBase;

import accountdata.DeletionResult;

import bus.AppEventBus;

import events.DataDeletedEvent;

import de.teldetec.kleinanzeigen.profile.presentation.view.activity.SettingsActivity;

public final class ContactDataDeletedObserver extends ResultCallbackBase {

    public final ContactsPresenter presenter;

    public ContactDataDeletedObserver(ContactsPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Ignored once the settings view is gone. On success it posts a deletion event and closes with
     * result 0, which is RESULT_CANCELED. On failure it re-syncs contacts.
     */
    @Override
    public final void onNext(Object o) {
        DeletionResult result = (DeletionResult) o;
        if (presenter.settingsView == null) {
            return;
        }

        if (result.success) {
            AppEventBus.getDefault()
                    .post(new DataDeletedEvent("Contact Data"));
            Activity activity = (SettingsActivity) presenter.settingsView;
            activity.setResult(0);
            activity.finish();
        } else {
            presenter.syncContacts();
        }
    }

}
