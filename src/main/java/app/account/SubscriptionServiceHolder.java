/*
 * Holds a SubscriptionMapper and the JSON API, both set once by the constructor, which takes the
 * mapper first.
 */
package app.account;

import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;

public final class SubscriptionServiceHolder {
    public final TeldetecJsonApi api;
    public final SubscriptionMapper mapper;

    public SubscriptionServiceHolder(SubscriptionMapper mapper, TeldetecJsonApi api) {
        this.mapper = mapper;
        this.api = api;
    }

}
