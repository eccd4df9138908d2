package app.service;

import app.contacts.provider.ContactSource;

import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;

/**
 * Bundles the JSON API with a ContactSource; both are set once at construction.
 */
public final class UserApiHolder {

    public final TeldetecJsonApi api;
    public final ContactSource source;

    public UserApiHolder(ContactSource source, TeldetecJsonApi api) {
        this.source = source;
        this.api = api;
    }
}
