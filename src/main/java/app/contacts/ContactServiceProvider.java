/*
 * Injection provider over raw providers that assembles a contact holder.
 */
package app.contacts;

import app.account.ContactHolder;
import app.contacts.mapping.ContactMapper;

import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;

import javax.inject.Provider;

/**
 * Builds a new ContactHolder on every get() from the API and mapper providers.
 */
public final class ContactServiceProvider implements Provider<ContactHolder> {

    public final Provider apiProvider;
    public final Provider mapperProvider;

    public ContactServiceProvider(Provider apiProvider, Provider mapperProvider) {
        this.apiProvider = apiProvider;
        this.mapperProvider = mapperProvider;
    }

    @Override
    public final ContactHolder get() {
        // The raw results are cast here, so a provider of the wrong type fails with
        // ClassCastException on get.
        return new ContactHolder((TeldetecJsonApi) apiProvider.get(), (ContactMapper) mapperProvider.get());
    }
}
