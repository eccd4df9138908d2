package app.profile;

import rx.Observer;
import de.teldetec.kleinanzeigen.data.webservice.model.contacts.ContactItemModel;


/**
 * Receives the result of creating a contact for PhoneNumberEditPresenter. A created
 * ContactItemModel closes the edit screen with that contact as its result, and an error goes to
 * showError, which enables the form again and shows a message.
 */
public final class ContactCreateObserver implements Observer {

    public final PhoneNumberEditPresenter presenter;

    public ContactCreateObserver(PhoneNumberEditPresenter presenter) {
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
