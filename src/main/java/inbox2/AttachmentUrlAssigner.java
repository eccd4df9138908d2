/*
 * Writes the URLs fetched for one message back onto that message's attachment models, pairing the
 * two lists by index. It returns null because only the side effect matters.
 */
package inbox2;

import rx.functions.Func1;
import de.teldetec.kleinanzeigen.inbox.presentation.model.MessageModel;

import app.attachment.AttachmentUrlModel;

import java.util.List;


public final class AttachmentUrlAssigner implements Func1 {

    public final MessageAttachmentLoader loader;
    public final MessageModel messageModel;

    public AttachmentUrlAssigner(MessageAttachmentLoader loader, MessageModel messageModel) {
        this.loader = loader;
        this.messageModel = messageModel;
    }

    @Override
    public Object call(Object o) {
        List<AttachmentUrlModel> attachmentUrlModelList = (List<AttachmentUrlModel>) o;
        loader.getClass();
        // assign the loaded attachment urls to the message's attachments
        for (int i = 0; i < attachmentUrlModelList.size(); i++) {
            // The URL list must be no longer than the attachment list, or get(i) throws
            // IndexOutOfBoundsException. The URL goes into the title field, which
            // InboxLargeImgMapper later passes on.
            messageModel.attachments.get(i).title = attachmentUrlModelList.get(i).url;
        }
        return null;
    }
}
