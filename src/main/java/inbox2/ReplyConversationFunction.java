/*
 * Second step of a reply with media. It takes the media upload response and, if the response lists
 * uploaded media, sends the reply with the uploaded media paths and the reference id. The reply is
 * mapped through ReplyMessageMapper into a MessageModel and finished by MediaAttachMapper, which
 * adds the upload details. An upload without media ends in an ApiException error, and no reply is
 * sent.
 */
package inbox2;

import api.ApiException;
import rx.Observable;
import rx.functions.Func1;
import de.teldetec.kleinanzeigen.inbox.presentation.parameter.ReplyConversationParameter;

import inbox.InboxMediaItem;
import inbox.InboxUploadResponse;
import mediaupload.MediaUploadParams;

import java.util.ArrayList;
import java.util.List;


public final class ReplyConversationFunction implements Func1 {

    public final InboxApiRepository repository;
    public final ReplyConversationParameter parameter;
    public final String referenceId;
    public final MediaUploadParams mediaSource;

    public ReplyConversationFunction(InboxApiRepository repository, ReplyConversationParameter parameter, String referenceId, MediaUploadParams mediaSource) {
        this.repository = repository;
        this.parameter = parameter;
        this.referenceId = referenceId;
        this.mediaSource = mediaSource;
    }

    @Override
    public Object call(Object o) {
        InboxUploadResponse uploadResponse = (InboxUploadResponse) o;

        repository.getClass();

        Observable ret;
        // Each level is checked, so a missing result, a missing result set, a null list or an
        // empty list all take the error branch. MediaAttachMapper relies on this.
        if (uploadResponse.serviceResult != null &&
            uploadResponse.serviceResult.inboxUploadMediaResultSet != null &&
            uploadResponse.serviceResult.inboxUploadMediaResultSet.mediaList != null &&
            !uploadResponse.serviceResult.inboxUploadMediaResultSet.mediaList.isEmpty()) {

            ReplyConversationParameter param = parameter;
            String username = param.username;
            String password = param.password;
            String conversationId = param.conversationId;
            String message = param.message;
            List<InboxMediaItem> mediaItemList = uploadResponse.serviceResult.inboxUploadMediaResultSet.mediaList;

            ArrayList<String> mediaItemPaths = new ArrayList<>(mediaItemList.size());
            for (InboxMediaItem item : mediaItemList) {
                mediaItemPaths.add(item.path);
            }

            // A copy of the parameter, carrying the uploaded paths, is built for
            // ReplyMessageMapper; the original parameter is not modified here.
            ReplyConversationParameter replyConversationParameter =
                    new ReplyConversationParameter(username, password, conversationId, message, mediaItemPaths);

            Observable rxSingle = repository.api
                    .inboxReplyConversation(username, password, conversationId, message, mediaItemPaths,
                            referenceId)
                    .flatMap(new ReplyMessageMapper(repository, replyConversationParameter));

            // Runs only after the reply succeeds, because ReplyMessageMapper emits an error
            // otherwise and flatMap does not call its function on an error.
            rxSingle = rxSingle.flatMap(new MediaAttachMapper(repository, uploadResponse, mediaSource));

            ret = rxSingle;
        } else {
            ret = Observable.error(new ApiException(uploadResponse));
        }

        return ret;
    }
}
