package app.account;

import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;

import app.customer.CustomerExistsMapper;
import app.domain.CustomerExistence;

import rx.Observable;

/**
 * Holds the API that CustomerExistsCall uses, together with the existence mapper.
 */
public final class CustomerLookup {
    public final CustomerExistsMapper source;
    public final TeldetecJsonApi api;

    public CustomerLookup(CustomerExistsMapper source, TeldetecJsonApi api) {
        this.source = source;
        this.api = api;
    }

    /**
     * Emits whether a customer with the email exists; the request is made on subscription.
     */
    public final Observable<CustomerExistence> validate(String email) {
        return Observable.defer(new CustomerExistsCall(this, email));
    }


}
