/*
 * Holds a single JSON API reference, which is final and set by the constructor.
 */
package app.account;

import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;

public final class ProfileApiHolder {
    public final TeldetecJsonApi api;

    public ProfileApiHolder(TeldetecJsonApi api) {
        this.api = api;
    }
}
