package app.account;

import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;

import app.contacts.mapping.ContactMapper;
import app.contacts.mapping.ContactMapperFactory;
import di.a_2;

public final class SubscriptionHolderFactory implements a_2 {
    /**
     * The mapper comes from the shared factory instance, while the API provider is injected. Each
     * get() builds a new holder.
     */
    public final a_2<ContactMapper> converterProvider = ContactMapperFactory.Holder.instance;
    public final a_2<TeldetecJsonApi> apiProvider;

    public SubscriptionHolderFactory(a_2 apiProvider) {
        this.apiProvider = apiProvider;
    }

    @Override
    public final Object get(){
        return new SubscriptionHolder(this.apiProvider.get(), this.converterProvider.get());
    }
}
