/*
 * Provider that builds a new SubscriptionHolder on each get(). It passes the API from the injected
 * provider and a mapper from ContactMapperProvider's shared holder instance.
 */
package app.account;

import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;

import app.contacts.mapping.ContactMapper;
import app.contacts.mapping.ContactMapperProvider;
import javax.inject.Provider;

public final class SubscriptionHolderFactory implements Provider {
    /**
     * This is fixed when the field is initialized, so no other mapper source can be injected.
     */
    public final Provider<ContactMapper> converterProvider = ContactMapperProvider.Holder.INSTANCE;
    public final Provider<TeldetecJsonApi> apiProvider;

    public SubscriptionHolderFactory(Provider apiProvider) {
        this.apiProvider = apiProvider;
    }

    @Override
    public final Object get(){
        return new SubscriptionHolder(this.apiProvider.get(), this.converterProvider.get());
    }
}
