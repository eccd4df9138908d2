package inbox2;

import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;

/**
 * Holds one TeldetecJsonApi instance, fixed at construction.
 */
public final class ApiClientHolder {
    public final TeldetecJsonApi api;
    public ApiClientHolder(TeldetecJsonApi api) {
        this.api = api;
    }
}
