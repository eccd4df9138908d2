package inbox2;

import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;

/**
 * Holds one TeldetecJsonApi instance, fixed at construction.
 */
public final class ServiceApiHolder {
    public final TeldetecJsonApi api;
    public ServiceApiHolder(TeldetecJsonApi api) {
        this.api = api;
    }
}
