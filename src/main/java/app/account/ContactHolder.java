/*
 * Pairs the JSON API with a ContactMapper; SaveContactFunction casts its target to this type and
 * uses the mapper.
 */
package app.account;

import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;

import app.contacts.mapping.ContactMapper;

public final class ContactHolder {
    public final TeldetecJsonApi api;
    public final ContactMapper converter;

    public ContactHolder(TeldetecJsonApi api, ContactMapper converter) {
        this.api = api;
        this.converter = converter;
    }
}
