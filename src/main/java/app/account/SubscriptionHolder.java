/*
 * Pairs the JSON API with a ContactMapper. SubscriptionHolderFactory builds it, taking the mapper
 * from the shared ContactMapperProvider instance.
 */
package app.account;

import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;

import app.contacts.mapping.ContactMapper;

public final class SubscriptionHolder {
    public final ContactMapper converter;
    public final TeldetecJsonApi api;

    public SubscriptionHolder(TeldetecJsonApi api, ContactMapper converter) {
        this.api = api;
        this.converter = converter;
    }
}
