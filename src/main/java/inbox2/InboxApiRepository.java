/*
 * Holds the JSON API client and the inbox entity mapper shared by the reply, media-attach and
 * upload-body functions in this package.
 */
package inbox2;

import inboxmapper.InboxEntityMapper;

import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;

public final class InboxApiRepository {

    public final InboxEntityMapper inboxSource;
    public final TeldetecJsonApi api;

    public InboxApiRepository(TeldetecJsonApi api, InboxEntityMapper inboxSource) {
        this.inboxSource = inboxSource;
        this.api = api;
    }
}
