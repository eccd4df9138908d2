/*
 * Returns a new ProfileApiHolder on each get(), wrapping whatever API the injected provider
 * returns at that call, so each holder's API is fetched when the holder is built.
 */
package phonerepository;

import app.account.ProfileApiHolder;

import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;

import javax.inject.Provider;

/**
 * Builds the holder of the API that requests verification codes.
 */
public final class UserRepositoryFactory implements Provider<ProfileApiHolder> {

    public final Provider<TeldetecJsonApi> apiProvider;

    public UserRepositoryFactory(Provider<TeldetecJsonApi> apiProvider) {
        this.apiProvider = apiProvider;
    }

    @Override
    public ProfileApiHolder get() {
        return new ProfileApiHolder(apiProvider.get());
    }
}
