/*
 * Holds the API client and the inbox entity mapper that ConversationMapper reads when it maps a
 * conversation response.
 */
package inbox2;

import inboxmapper.InboxEntityMapper;

import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;

public final class ConversationDeps {

    public final TeldetecJsonApi api;
    public final InboxEntityMapper source;

    public ConversationDeps(TeldetecJsonApi api, InboxEntityMapper source) {
        this.source = source;
        this.api = api;
    }
}
