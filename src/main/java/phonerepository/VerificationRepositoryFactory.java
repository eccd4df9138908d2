/*
 * Returns a new ContactApiHolder on each get(), wrapping whatever API the injected provider
 * returns at that call, so each holder's API is fetched when the holder is built.
 */
package phonerepository;

import app.account.ContactApiHolder;

import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;

import javax.inject.Provider;

/**
 * Builds the holder of the API that verifies the codes.
 */
public final class VerificationRepositoryFactory implements Provider<ContactApiHolder> {

    public final Provider<TeldetecJsonApi> apiProvider;

    public VerificationRepositoryFactory(Provider<TeldetecJsonApi> apiProvider) {
        this.apiProvider = apiProvider;
    }

    @Override
    public ContactApiHolder get() {
        return new ContactApiHolder(apiProvider.get());
    }
}
