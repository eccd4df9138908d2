package app.profile;

import android.app.Activity;

import app.account.ResultCallbackBase;

import app.domain.AuthResult;

import de.greenrobot.event.EventBus;

import events.LoginRequestEvent;

import de.teldetec.kleinanzeigen.profile.presentation.view.activity.SettingsActivity;

public final class ContactDataDeletedObserver extends ResultCallbackBase {

    public final ContactsPresenter presenter;

    public ContactDataDeletedObserver(ContactsPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Answer of authenticating again with the stored credentials. Ignored once the settings view is
     * gone. When a new login is required it posts a sticky LoginRequestEvent and closes with result
     * 0, which is RESULT_CANCELED. Otherwise it syncs the contacts.
     */
    @Override
    public final void onNext(Object o) {
        AuthResult result = (AuthResult) o;
        if (presenter.settingsView == null) {
            return;
        }

        if (result.reloginRequired) {
            EventBus.getDefault()
                    .postSticky(new LoginRequestEvent("Contact Data"));
            Activity activity = (SettingsActivity) presenter.settingsView;
            activity.setResult(Activity.RESULT_CANCELED);
            activity.finish();
        } else {
            presenter.syncContacts();
        }
    }

}
