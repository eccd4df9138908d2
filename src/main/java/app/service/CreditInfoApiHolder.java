package app.service;

import app.contacts.provider.ContactSource;

import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;

/**
 * Bundles the JSON API with a ContactSource; both are set once at construction.
 */
public final class CreditInfoApiHolder {

    public final TeldetecJsonApi api;
    public final ContactSource source;

    public CreditInfoApiHolder(ContactSource source, TeldetecJsonApi api) {
        this.source = source;
        this.api = api;
    }
}
