/*
 * Holds the JSON API and a ContactMapper, both final and set in the constructor, with the API
 * passed first.
 */
package app.account;

import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;

import app.contacts.mapping.ContactMapper;

public final class ContactSaver {
    public final ContactMapper converter;
    public final TeldetecJsonApi api;

    public ContactSaver(TeldetecJsonApi api, ContactMapper converter) {
        this.api = api;
        this.converter = converter;
    }
}
