package app.account;

import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;

import di.a_2;

public final class NewsletterServiceFactory implements a_2 {
    public final a_2<TeldetecJsonApi> apiProvider;

    public NewsletterServiceFactory(a_2<TeldetecJsonApi> apiProvider) {
        this.apiProvider = apiProvider;
    }

    @Override
    public final Object get() {
        // Builds a new holder on each call and asks the provider for the API each time.
        return new NewsletterApiHolder(this.apiProvider.get());
    }

}
