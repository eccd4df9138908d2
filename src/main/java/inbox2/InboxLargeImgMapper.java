/*
 * Runs after the attachment URL requests for a batch of messages have finished. It flattens the
 * attachments of all those messages into one list of InboxLargeImgModel. The data comes from the
 * MessageModel list given at construction, whose attachment titles AttachmentUrlAssigner has
 * filled with URLs.
 */
package inbox2;

import rx.functions.Func1;
import android.text.TextUtils;

import de.teldetec.kleinanzeigen.inbox.presentation.model.AttachmentModel;
import de.teldetec.kleinanzeigen.inbox.presentation.model.InboxLargeImgModel;
import de.teldetec.kleinanzeigen.inbox.presentation.model.MessageModel;

import java.util.ArrayList;
import java.util.List;


public final class InboxLargeImgMapper implements Func1 {

    public final MessageAttachmentLoader loader;
    public final List<MessageModel> messageModelList;

    public InboxLargeImgMapper(MessageAttachmentLoader loader, ArrayList<MessageModel> messageModelList) {
        this.loader = loader;
        this.messageModelList = messageModelList;
    }

    @Override
    public Object call(Object o) {
        List<?> results = (List<?>) o;
        loader.getClass();

        ArrayList<InboxLargeImgModel> modelList = new ArrayList<>(0);
        for (MessageModel messageModel : messageModelList) {

            // Messages with null or empty attachment lists are skipped. For example, a batch of
            // three messages where only one has two attachments yields two models.
            if (messageModel.attachments == null || messageModel.attachments.isEmpty()) {
                continue;
            }

            String messageId = messageModel.messageId;

            List<AttachmentModel> attachments = messageModel.attachments;

            List<InboxLargeImgModel> inboxLargeImgList = new ArrayList<>(attachments.size());
            for (AttachmentModel attachmentModel : attachments) {
                InboxLargeImgModel many;
                // An empty thumbnail path selects the constructor that takes the attachment's
                // title, which holds the loaded URL, and its size.
                if (TextUtils.isEmpty(attachmentModel.thumbnailUrl)) {
                    many = new InboxLargeImgModel(messageId, attachmentModel.name, attachmentModel.title, attachmentModel.size);
                } else {
                    // a locally known image path takes precedence over the loaded URL
                    many = new InboxLargeImgModel(messageId, attachmentModel.name, attachmentModel.thumbnailUrl);
                }

                inboxLargeImgList.add(many);
            }
            // The models keep message order, and attachment order within each message.
            modelList.addAll(inboxLargeImgList);
        }
        return modelList;
    }
}
