/*
 * Provider that builds a fresh CustomerCenterService on every get().
 */
package modules;

import customercenter.CustomerCenterService;

import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;

import javax.inject.Provider;

/**
 * Builds a new CustomerCenterService over the API on each get().
 */
public final class CustomerCenterServiceFactory implements Provider<CustomerCenterService> {

    public final Provider<TeldetecJsonApi> apiProvider;

    public CustomerCenterServiceFactory(Provider<TeldetecJsonApi> apiProvider) {
        this.apiProvider = apiProvider;
    }

    @Override
    public CustomerCenterService get() {
        // The API is fetched from its provider on each call, so every service gets whatever
        // instance that provider returns.
        return new CustomerCenterService(apiProvider.get());
    }
}
