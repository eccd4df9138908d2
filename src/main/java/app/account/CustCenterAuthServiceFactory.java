package app.account;

import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;

import di.a_2;

public final class CustCenterAuthServiceFactory implements a_2 {
    public final a_2<TeldetecJsonApi> apiProvider;

    public CustCenterAuthServiceFactory(a_2<TeldetecJsonApi> apiProvider) {
        this.apiProvider = apiProvider;
    }

    @Override
    public final Object get(){
        // Creates a new service on each call and fetches the API from the provider each time.
        return new CustCenterAuthService(this.apiProvider.get());
    }
}
