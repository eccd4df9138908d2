/*
 * Holds a JSON API reference; ServiceFactory builds one when its kind is 0.
 */
package app.account;

import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;

public final class AuthApiHolder {
    public final TeldetecJsonApi api;

    public AuthApiHolder(TeldetecJsonApi api) {
        this.api = api;
    }
}
