/*
 * Holds the API client through which AdDetailCall and ReadAdCall request ad details.
 */
package app.ad.repository;

import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;

public final class AdApiHolder {

    public final TeldetecJsonApi api;

    public AdApiHolder(TeldetecJsonApi api) {
        this.api = api;
    }
}
