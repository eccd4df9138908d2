package app.service;

import app.contacts.provider.ContactSource;

import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;

/**
 * Read by StructBlocksCall for the API and by StructBlocksMapper for the source check.
 */
public final class StructBlocksApiHolder {

    public final TeldetecJsonApi api;
    public final ContactSource source;

    public StructBlocksApiHolder(ContactSource source, TeldetecJsonApi api) {
        this.source = source;
        this.api = api;
    }
}
