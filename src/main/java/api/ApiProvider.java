/*
 * Injection provider that builds a fresh upsell options loader from a new mapper and the API on
 * each call.
 */
package api;

import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;

import javax.inject.Provider;

import upsellapi.UpsellOptionsApiHolder;
import upselloptions.UpsellOptionsMapper;

/**
 * Builds a new upsell options loader over the JSON API on each get().
 */
public final class ApiProvider implements Provider<UpsellOptionsApiHolder> {

    public final Provider<TeldetecJsonApi> apiProvider;

    public ApiProvider(Provider<TeldetecJsonApi> apiProvider) {
        this.apiProvider = apiProvider;
    }

    @Override
    public UpsellOptionsApiHolder get() {
        // Asks apiProvider for the API on every call, so what is shared depends on that provider's
        // scope.
        return new UpsellOptionsApiHolder(new UpsellOptionsMapper(), apiProvider.get());
    }
}
