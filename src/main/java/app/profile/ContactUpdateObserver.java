/*
 * Receives the result of updating a contact for PhoneNumberEditPresenter. An updated
 * ContactItemModel closes the edit screen with that contact as its result, and an error goes to
 * showError, which enables the form again and shows a message.
 */
package app.profile;

import rx.Observer;
import de.teldetec.kleinanzeigen.data.webservice.model.contacts.ContactItemModel;


public final class ContactUpdateObserver implements Observer {

    public final PhoneNumberEditPresenter presenter;

    public ContactUpdateObserver(PhoneNumberEditPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onCompleted() {
    }

    @Override
    public final void onError(Throwable e) {
        PhoneNumberEditPresenter.showError(presenter, e);
    }

    @Override
    public final void onNext(Object o) {
        ContactItemModel result = (ContactItemModel) o;
        PhoneNumberEditPresenter.finishWithContact(presenter, result);
    }
}
