/*
 * Provider that wraps the API from the injected provider in a new NewsletterApiHolder on each
 * get(), so no holder is shared between calls.
 */
package app.account;

import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;

import javax.inject.Provider;

public final class NewsletterServiceFactory implements Provider {
    public final Provider<TeldetecJsonApi> apiProvider;

    public NewsletterServiceFactory(Provider<TeldetecJsonApi> apiProvider) {
        this.apiProvider = apiProvider;
    }

    @Override
    public final Object get() {
        return new NewsletterApiHolder(this.apiProvider.get());
    }

}
