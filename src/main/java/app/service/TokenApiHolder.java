/*
 * Pairs the JSON API with an AdResponseMapper, both fixed at construction; TokenResultMapper
 * null-checks the mapper before reading the login token.
 */
package app.service;

import factory.AdResponseMapper;

import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;

public final class TokenApiHolder {

    public final TeldetecJsonApi api;
    public final AdResponseMapper source;

    public TokenApiHolder(AdResponseMapper source, TeldetecJsonApi api) {
        this.source = source;
        this.api = api;
    }
}
