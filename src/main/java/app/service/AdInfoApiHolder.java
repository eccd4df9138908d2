/*
 * Pairs the JSON API with an AdResponseMapper, both fixed at construction; ResultMapper kind 0
 * casts its holder to this type.
 */
package app.service;

import factory.AdResponseMapper;

import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;

public final class AdInfoApiHolder {

    public final TeldetecJsonApi api;
    public final AdResponseMapper source;

    public AdInfoApiHolder(AdResponseMapper source, TeldetecJsonApi api) {
        this.source = source;
        this.api = api;
    }
}
