/*
 * Provider that forwards each get() to the root AppComponent's api(), so every caller receives
 * what the component returns.
 */
package modules;

import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;

import di.AppComponent;

import javax.inject.Provider;

/**
 * Hands out the JSON API client from the root graph on each get().
 */
public final class ServiceModule implements Provider<TeldetecJsonApi> {

    public final AppComponent component;

    public ServiceModule(AppComponent component) {
        this.component = component;
    }

    @Override
    public TeldetecJsonApi get() {
        return component.api();
    }
}
