/*
 * Holds one JSON API reference; NewsletterServiceFactory creates a new one on each get() call.
 */
package app.account;

import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;

public final class NewsletterApiHolder {
    public final TeldetecJsonApi api;

    public NewsletterApiHolder(TeldetecJsonApi api) {
        this.api = api;
    }
}
