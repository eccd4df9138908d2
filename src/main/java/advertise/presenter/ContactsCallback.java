/*
 * Observer for a contacts request made by ContactMenuPresenter, whose view must be an
 * AdvertiseContactActivity. A result hides the progress overlay, keeps the contact list in the
 * presenter and saves it in preferences with the current time, then shows the phone number menu.
 * An error hides the overlay and toasts the ApiException message, or the unknown_error string when
 * there is no message.
 */
package advertise.presenter;

import api.ApiException;
import rx.Observer;
import android.text.TextUtils;
import android.widget.Toast;

import at.laendleanzeiger.kleinanzeigen.R;

import de.teldetec.kleinanzeigen.advertise.presentation.view.activity.AdvertiseContactActivity;
import de.teldetec.kleinanzeigen.data.webservice.model.contacts.GetContactsResultModel;



import java.util.List;

public final class ContactsCallback implements Observer {

    public final ContactMenuPresenter contactsPresenter;

    public ContactsCallback(ContactMenuPresenter presenter) {
        contactsPresenter = presenter;
    }

    @Override
    public void onNext(Object o) {
        GetContactsResultModel result = (GetContactsResultModel) o;
        ContactMenuPresenter presenter = contactsPresenter;
        ((AdvertiseContactActivity) presenter.view).progressOverlay.fadeOut();
        // The list is stored in the presenter before showPhoneNumberMenu is called.
        List contacts = presenter.contacts = result.contacts;
        // The contacts are saved along with the current time in milliseconds.
        presenter.preferences.saveContacts(contacts, System.currentTimeMillis());
        presenter.showPhoneNumberMenu();
    }

    @Override
    public void onError(Throwable e) {
        ContactMenuPresenter presenter = contactsPresenter;
        ((AdvertiseContactActivity) presenter.view).progressOverlay.fadeOut();

        String errorMessage = null;
        // Only an ApiException supplies a message; any other throwable leads to the generic
        // string.
        if (e instanceof ApiException) {
            errorMessage = ((ApiException) e).errorMessage;
        }
        AdvertiseContactActivity activity = (AdvertiseContactActivity) presenter.view;
        String message = TextUtils.isEmpty(errorMessage) ? activity.getString(R.string.unknown_error) : errorMessage;
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onCompleted() {

    }
}
