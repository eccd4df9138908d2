package app.service;

import app.contacts.provider.ContactSource;

import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;

/**
 * Used by ResultMapper when kind is 0; its source must be set for successful responses to map.
 */
public final class AdInfoApiHolder {

    public final TeldetecJsonApi api;
    public final ContactSource source;

    public AdInfoApiHolder(ContactSource source, TeldetecJsonApi api) {
        this.source = source;
        this.api = api;
    }
}
