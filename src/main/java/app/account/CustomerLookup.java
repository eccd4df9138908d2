package app.account;

import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;

import app.customer.CustomerExistsMapper;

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


}
