package app.service;

import app.contacts.provider.ContactSource;

import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;

/**
 * Produced by ApiHolderFactory and read by TokenResultMapper; both fields are fixed at
 * construction.
 */
public final class TokenApiHolder {

    public final TeldetecJsonApi api;
    public final ContactSource source;

    public TokenApiHolder(ContactSource source, TeldetecJsonApi api) {
        this.source = source;
        this.api = api;
    }
}
