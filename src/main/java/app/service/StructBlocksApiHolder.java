/*
 * Pairs the JSON API with an AdResponseMapper for struct blocks; StructBlocksCall issues the
 * request and StructBlocksMapper null-checks the mapper.
 */
package app.service;

import factory.AdResponseMapper;

import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;

public final class StructBlocksApiHolder {

    public final TeldetecJsonApi api;
    public final AdResponseMapper source;

    public StructBlocksApiHolder(AdResponseMapper source, TeldetecJsonApi api) {
        this.source = source;
        this.api = api;
    }
}
