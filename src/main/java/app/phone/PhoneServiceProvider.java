/*
 * Supplies ContactSaver instances through dependency injection: every get() pulls the web API from
 * the wrapped provider and pairs it with a freshly created ContactMapper, so no two savers share a
 * mapper.
 */
package app.phone;

import app.account.ContactSaver;
import app.contacts.mapping.ContactMapper;

import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;

import javax.inject.Provider;

/**
 * Builds a new ContactSaver, with its own mapper, on every get().
 */
public final class PhoneServiceProvider implements Provider<ContactSaver> {

    public final Provider apiProvider;

    public PhoneServiceProvider(Provider apiProvider) {
        this.apiProvider = apiProvider;
    }

    @Override
    public final ContactSaver get() {
        // The raw provider's result is cast to TeldetecJsonApi, so a provider yielding any other
        // type fails here with a ClassCastException.
        return new ContactSaver((TeldetecJsonApi) apiProvider.get(), new ContactMapper());
    }
}
