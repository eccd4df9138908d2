/*
 * Pairs the web API with the mapper: the raw reply goes through UpsellOptionsMapper via flatMap,
 * so subscribers receive either a finished UpsellOptionsModel or an ApiException error.
 */
package upsellapi;

import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;
import de.teldetec.kleinanzeigen.data.webservice.model.upselloptions.UpsellOptionsModel;

import rx.Observable;

import upselloptions.UpsellOptionsMapper;

/**
 * Loads the upsell and auto push options that a category (place id) offers to a customer.
 */
public final class UpsellOptionsApiHolder {

    public final UpsellOptionsMapper mapper;
    public final TeldetecJsonApi api;

    public UpsellOptionsApiHolder(UpsellOptionsMapper mapper, TeldetecJsonApi api) {
        this.mapper = mapper;
        this.api = api;
    }

    /**
     * elmId may be null for a guest; the free options are included.
     */
    public Observable<UpsellOptionsModel> getUpsellOptions(String placeId, String elmId) {
        // The third request argument is always passed as null here.
        return api.upsellOptions(placeId, elmId, null).flatMap(mapper);
    }
}
