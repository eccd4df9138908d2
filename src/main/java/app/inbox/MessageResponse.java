/*
 * ApiException built from an inbox upload response that also carries the MessageModel the caller
 * passes with it.
 */
package app.inbox;


import api.ApiException;
import de.teldetec.kleinanzeigen.inbox.presentation.model.MessageModel;

import inbox.InboxUploadResponse;

public final class MessageResponse extends ApiException {

    public final MessageModel message;

    public MessageResponse(InboxUploadResponse response, MessageModel message) {
        super(response);

        this.message = message;
    }
}
