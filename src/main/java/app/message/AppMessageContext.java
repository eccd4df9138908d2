/*
 * Bundles the JSON API client and the entity mapper, so the app-message fetch and its mapping step
 * share one pair of dependencies.
 */
package app.message;

import mapper.AppMessageEntityMapper;

import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;

public final class AppMessageContext {

    public final TeldetecJsonApi api;
    public final AppMessageEntityMapper serviceRunner;

    public AppMessageContext(AppMessageEntityMapper serviceRunner, TeldetecJsonApi api) {
        this.serviceRunner = serviceRunner;
        this.api = api;
    }
}
