/*
 * Loads attachment URLs for a list of messages. It first loads the account data, then makes one
 * URL request per message with attachments, and once all requests have finished, builds a flat
 * list of large-image models.
 */
package inbox2;

import rx.Observable;
import app.account.AccountDataLoader;

import de.teldetec.kleinanzeigen.inbox.presentation.model.MessageModel;

import java.util.ArrayList;

public final class MessageAttachmentLoader {

    public final AccountDataLoader source;
    public final AttachmentUrlLoader attachmentLoader;

    public MessageAttachmentLoader(AccountDataLoader source, AttachmentUrlLoader attachmentLoader) {
        this.source = source;
        this.attachmentLoader = attachmentLoader;
    }

    public final Observable loadAttachments(ArrayList<MessageModel> messageModelList) {

        // toList waits for every merged request to complete before InboxLargeImgMapper reads the
        // updated message models.
        return source.loadAccountData()
                .flatMap(new MessageAttachmentFunction(0, this, messageModelList))
            .toList()
            .map(new InboxLargeImgMapper(this, messageModelList));
    }
}
