/*
 * Pairs an API client with an inbox entity mapper, like ConversationDeps. Both are fixed at
 * construction in public final fields.
 */
package inbox2;

import inboxmapper.InboxEntityMapper;

import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;

public final class ConversationSource {

    public final TeldetecJsonApi api;
    public final InboxEntityMapper source;

    public ConversationSource(TeldetecJsonApi api, InboxEntityMapper source) {
        this.source = source;
        this.api = api;
    }
}
