/*
 * Keeps the api and a mapper in final fields set once at construction; callers use them directly.
 */
package repository;

import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;

import factory.AdResponseMapper;

/**
 * Starts, stops and changes the auto-push of an ad (AutoPushAction).
 */
public final class AutoPushRepository {

    public final TeldetecJsonApi api;
    public final AdResponseMapper mapper;

    public AutoPushRepository(TeldetecJsonApi api, AdResponseMapper mapper) {
        this.api = api;
        this.mapper = mapper;
    }
}
