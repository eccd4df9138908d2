/*
 * For one reply parameter, builds a multipart body from the media files and URLs and uploads it.
 * It then sends the reply with the upload result through ReplyConversationFunction.
 */
package app.inbox2;

import rx.Observable;
import rx.functions.Func1;
import mediaupload.MediaUploadParams;
import de.teldetec.kleinanzeigen.inbox.domain.service.InboxSendReplyService;
import de.teldetec.kleinanzeigen.inbox.presentation.parameter.ReplyConversationParameter;
import inbox2.InboxApiRepository;
import inbox2.MediaMultipartBuilder;
import inbox2.ReplyConversationFunction;
import java.util.ArrayList;
import java.util.List;

public final class UploadMediaCall implements Func1 {
    public final String conversationId;
    public final List mediaFiles;
    public final List mediaUrls;
    public final InboxSendReplyService service;

    public UploadMediaCall(InboxSendReplyService inboxSendReplyService, ArrayList mediaFiles, List mediaUrls, String conversationId) {
        this.service = inboxSendReplyService;
        this.mediaFiles = mediaFiles;
        this.mediaUrls = mediaUrls;
        this.conversationId = conversationId;
    }

    @Override // Func1
    public final Object call(Object obj) {
        ReplyConversationParameter replyConversationParameter = (ReplyConversationParameter) obj;
        InboxSendReplyService inboxSendReplyService = this.service;
        inboxSendReplyService.getClass();
        // The same MediaUploadParams instance goes to both the multipart builder and the reply
        // step, so both see the same files and URLs.
        MediaUploadParams attachments = new MediaUploadParams(this.mediaFiles, this.mediaUrls);
        InboxApiRepository inboxApiRepository = inboxSendReplyService.sender;
        inboxApiRepository.getClass();
        // defer builds the multipart body anew for each subscriber at subscription time, and a
        // failure while building arrives as onError. The reply is sent only after the upload
        // emits.
        return Observable.defer(new MediaMultipartBuilder(inboxApiRepository, attachments)).flatMap(inboxApiRepository.api::inboxUploadMedia).flatMap(new ReplyConversationFunction(inboxApiRepository, replyConversationParameter, this.conversationId, attachments));
    }
}
