/*
 * Provider that creates a new CustCenterAuthService on every get(). Each one takes the API that
 * the injected provider returns at that moment.
 */
package app.account;

import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;

import javax.inject.Provider;

public final class CustCenterAuthServiceFactory implements Provider {
    public final Provider<TeldetecJsonApi> apiProvider;

    public CustCenterAuthServiceFactory(Provider<TeldetecJsonApi> apiProvider) {
        this.apiProvider = apiProvider;
    }

    @Override
    public final Object get(){
        return new CustCenterAuthService(this.apiProvider.get());
    }
}
