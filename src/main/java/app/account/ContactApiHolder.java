/*
 * Holds a single JSON API reference, which is final and set at construction.
 */
package app.account;

import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;

public final class ContactApiHolder {
    public final TeldetecJsonApi api;

    public ContactApiHolder(TeldetecJsonApi api) {
        this.api = api;
    }
}
