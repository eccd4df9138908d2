/*
 * Pairs a JSON API client with an inbox entity mapper. Both are public final fields set once in
 * the constructor.
 */
package inbox2;

import inboxmapper.InboxEntityMapper;

import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;

public final class AttachmentUrlSource {

    public final TeldetecJsonApi api;
    public final InboxEntityMapper source;

    public AttachmentUrlSource(TeldetecJsonApi api, InboxEntityMapper source) {
        this.source = source;
        this.api = api;
    }
}
