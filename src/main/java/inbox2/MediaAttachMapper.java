/*
 * Last step of a reply with media. It takes the MessageModel built from the reply response and
 * fills in its attachments and message id from the earlier upload response. It then emits the
 * model, or emits a MessageResponse error if the upload response was not successful. Local image
 * paths become the thumbnail paths, which InboxLargeImgMapper prefers over loaded URLs.
 */
package inbox2;

import rx.Observable;
import rx.functions.Func1;
import de.teldetec.kleinanzeigen.inbox.presentation.model.AttachmentModel;
import de.teldetec.kleinanzeigen.inbox.presentation.model.MessageModel;

import inbox.InboxUploadResponse;
import app.inbox.MessageResponse;
import mediaupload.MediaUploadParams;

import java.util.ArrayList;
import java.util.List;


public final class MediaAttachMapper implements Func1 {

    public final InboxApiRepository repository;
    public final InboxUploadResponse result;
    public final MediaUploadParams mediaSource;

    public MediaAttachMapper(InboxApiRepository repository, InboxUploadResponse result, MediaUploadParams mediaSource) {
        this.repository = repository;
        this.result = result;
        this.mediaSource = mediaSource;
    }

    @Override
    public Object call(Object o) {
        MessageModel messageModel = (MessageModel) o;
        repository.getClass();

        List<String> imagePaths = mediaSource.imagePaths;
        repository.inboxSource.getClass();

        {
            // The result set is read without null checks. ReplyConversationFunction builds this
            // mapper only after it has confirmed that the result set exists and the media list is
            // non-empty.
            ArrayList<AttachmentModel> modelList = new ArrayList<>(result.serviceResult.inboxUploadMediaResultSet.mediaList.size());
            for (int i = 0; i < result.serviceResult.inboxUploadMediaResultSet.mediaList.size(); i++) {
                AttachmentModel inboxAttachmentModel = new AttachmentModel();
                inboxAttachmentModel.name = result.serviceResult.inboxUploadMediaResultSet.mediaList.get(i).name;
                inboxAttachmentModel.path = result.serviceResult.inboxUploadMediaResultSet.mediaList.get(i).type;
                inboxAttachmentModel.mimeType = result.serviceResult.inboxUploadMediaResultSet.mediaList.get(i).thumb;
                // Uploaded media and local image paths are paired by index, so imagePaths needs at
                // least as many entries as the media list, or get(i) throws.
                String thumb = imagePaths.get(i);
                inboxAttachmentModel.thumbnailUrl = thumb;
                modelList.add(inboxAttachmentModel);
            }
            messageModel.attachments = modelList;
            messageModel.messageId = result.serviceResult.inboxUploadMediaResultSet.messageid;
        }

        Observable rxSingle;
        // The model is filled before the success check, so the error case still carries the
        // attachments and the message id.
        if (result.isSuccess()) {
            rxSingle = Observable.just(messageModel);
        } else {
            MessageResponse messageResponse = new MessageResponse(result, messageModel);
            rxSingle = Observable.error(messageResponse);
        }
        return rxSingle;
    }
}
