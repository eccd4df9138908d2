/*
 * Provider that chooses by kind what to wrap around the API: kind 0 yields an AuthApiHolder, and
 * any other value yields an AdActionRepository. Each get() builds a new object and fetches the API
 * again from nextProvider.
 */
package app.account;

import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;

import repository.AdActionRepository;
import javax.inject.Provider;

public final class ServiceFactory implements Provider {
    public final int kind;
    public final Provider nextProvider;

    public ServiceFactory(Provider nextProvider, int kind) {
        this.kind = kind;
        this.nextProvider = nextProvider;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                return new AuthApiHolder((TeldetecJsonApi) this.nextProvider.get());
            default:
                return new AdActionRepository((TeldetecJsonApi) this.nextProvider.get());
        }
    }

}
