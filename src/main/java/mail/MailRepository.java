/*
 * Holds the JSON API client that the contact mail code reaches through the public api field, which
 * is set once in the constructor.
 */
package mail;

import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;

/**
 * Gives the contact mail service its api.
 */
public final class MailRepository {

    public final TeldetecJsonApi api;

    public MailRepository(TeldetecJsonApi api) {
        this.api = api;
    }
}
