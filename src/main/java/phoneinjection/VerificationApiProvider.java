/*
 * Provider that forwards each get() to the root AppComponent's api(), so the phone verification
 * uses the same API client.
 */
package phoneinjection;

import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;

import di.AppComponent;

import javax.inject.Provider;

/**
 * The JSON API from the root graph, for the phone verification.
 */
public final class VerificationApiProvider implements Provider<TeldetecJsonApi> {

    public final AppComponent component;

    public VerificationApiProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public TeldetecJsonApi get() {
        return component.api();
    }
}
