/*
 * Holds the JSON API client and the inbox entity mapper that MessageAttachmentFunction uses to
 * request attachment URLs and convert the replies.
 */
package inbox2;

import inboxmapper.InboxEntityMapper;

import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;

public final class AttachmentUrlLoader {

    public final TeldetecJsonApi api;
    public final InboxEntityMapper source;

    public AttachmentUrlLoader(TeldetecJsonApi api, InboxEntityMapper source) {
        this.api = api;
        this.source = source;
    }
}
