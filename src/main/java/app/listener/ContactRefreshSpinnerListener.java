/*
 * Opening the phone-number spinner either shows the menu directly or, when the saved contact list
 * is stale, shows a progress overlay and fetches contacts with the stored credentials. The request
 * runs on an io scheduler, results are delivered on the main thread to ContactsCallback, and the
 * subscription is kept on the presenter.
 */
package app.listener;

import advertise.presenter.ContactMenuPresenter;
import advertise.presenter.ContactsCallback;

import app.account.SubscriptionHolder;

import account.UserCredentials;

import app.tracker.Tracker;

import de.teldetec.kleinanzeigen.advertise.presentation.view.activity.AdvertiseContactActivity;
import de.teldetec.kleinanzeigen.ui.view.CustomSpinner;

import rx.schedulers.Schedulers;

import rx.android.schedulers.AndroidSchedulers;

public final class ContactRefreshSpinnerListener implements CustomSpinner.SpinnerEventsListener {

    private final AdvertiseContactActivity activity;

    public ContactRefreshSpinnerListener(final AdvertiseContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDropdownClosed() { }

    @Override
    public final void onDropdownOpening() {
        ContactMenuPresenter presenter = activity.presenter;
        presenter.getClass();
        // The stored contact list is reloaded once it is older than three days
        boolean flag = (System.currentTimeMillis() - presenter.preferences.getPreferences().getLong("contactListSaveTime", 0L)) > 259200000L;
        // 259200000 ms is 3 × 24 × 60 × 60 × 1000; a missing save time reads as 0, so a list that
        // was never saved is always treated as stale.
        if (flag) {
            presenter.view.getClass();
            ((AdvertiseContactActivity) presenter.view).progressOverlay.fadeIn();
            // Stored credentials supply the login from elmId and the password from securityKey.
            UserCredentials credentials = presenter.preferences.getUserCredentials();
            SubscriptionHolder holder = presenter.contactRepository;
            holder.getClass();
            String login = credentials.elmId;
            String password = credentials.securityKey;
            presenter.subscription = holder.api.custCenterGetContactsAsync(login, password)
                    .flatMap(new Tracker(holder))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new ContactsCallback(presenter));
        } else {
            presenter.showPhoneNumberMenu();
        }
    }

}
