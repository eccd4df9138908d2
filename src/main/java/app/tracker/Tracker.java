/*
 * Rx flatMap step for the contacts request: a successful response is converted by the holder's
 * converter into a single-item stream, and any other response becomes an error stream.
 */
package app.tracker;

import api.ApiException;

import app.account.SubscriptionHolder;

import contacts.ContactsResponse;

import de.teldetec.kleinanzeigen.data.webservice.model.contacts.GetContactsResultModel;

import rx.Observable;
import rx.functions.Func1;

/**
 * Turns the answer of CustCenterGetContacts into the contact list through the holder's mapper; a
 * failed answer becomes an ApiException error.
 */
public final class Tracker implements Func1<ContactsResponse, Observable<GetContactsResultModel>> {

    public final SubscriptionHolder holder;

    public Tracker(SubscriptionHolder holder) {
        this.holder = holder;
    }

    @Override
    public Observable<GetContactsResultModel> call(ContactsResponse response) {
        // Conversion runs only for successful responses.
        if (response.isSuccess()) {
            return Observable.just(holder.converter.toContactsResultModel(response));
        }
        // The second argument is true when the response carries no service info.
        return Observable.error(new ApiException(response, !response.hasServiceInfo()));
    }
}
