/*
 * Keeps its three collaborators in final fields set once at construction; callers read them
 * directly, and nothing here replaces them.
 */
package repository;

import android.content.Context;

import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;

import factory.AdResponseMapper;

/**
 * Loads the user's own ads (CustCenterGetAdList). The context gives the list's image width.
 */
public final class AdListRepository {

    public final TeldetecJsonApi api;
    public final AdResponseMapper mapper;
    public final Context context;

    public AdListRepository(TeldetecJsonApi api, AdResponseMapper mapper, Context context) {
        this.api = api;
        this.mapper = mapper;
        this.context = context;
    }
}
