package app.service;

import factory.AdResponseMapper;

import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;

/**
 * Bundles the JSON API with an AdResponseMapper; both are set once at construction.
 */
public final class UserApiHolder {

    public final TeldetecJsonApi api;
    public final AdResponseMapper source;

    public UserApiHolder(AdResponseMapper source, TeldetecJsonApi api) {
        this.source = source;
        this.api = api;
    }
}
