/*
 * Holds a SubscriptionMapper and the JSON API; SubscriptionUpdateCall reads the api field to send
 * subscription updates.
 */
package app.account;

import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;

public final class AccountServiceHolder {
    public final TeldetecJsonApi api;
    public final SubscriptionMapper mapper;

    public AccountServiceHolder(SubscriptionMapper mapper, TeldetecJsonApi api) {
        this.mapper = mapper;
        this.api = api;
    }
}
