/*
 * Runs the reply flow for an incoming list. It loads the account data, turns it into a reply
 * parameter and passes that to UploadMediaCall, which uploads the media and sends the reply;
 * finally the listed files are deleted.
 */
package app.inbox2;

import rx.Observable;
import rx.functions.Func1;
import de.teldetec.kleinanzeigen.inbox.domain.service.InboxSendReplyService;
import java.util.ArrayList;
import java.util.List;

public final class SendReplyFlowCall implements Func1 {
    public final String message;
    public final ArrayList mediaPaths;
    public final String replyText;
    public final InboxSendReplyService service;
    public final String senderId;

    public SendReplyFlowCall(InboxSendReplyService inboxSendReplyService, String senderId, String message, ArrayList mediaPaths, String replyText) {
        this.service = inboxSendReplyService;
        this.senderId = senderId;
        this.message = message;
        this.mediaPaths = mediaPaths;
        this.replyText = replyText;
    }

    @Override // Func1
    public final Object call(Object obj) {
        // The incoming list is used twice: as UploadMediaCall's media URL list and as the paths
        // DeleteMediaFilesAction removes. doOnTerminate runs on completion or error but not on
        // unsubscription.
        List list = (List) obj;
        InboxSendReplyService inboxSendReplyService = this.service;
        // senderId fills the conversation-id slot of ReplyConversationParameterCall, and replyText
        // fills that of UploadMediaCall.
        String str = this.senderId;
        // the picked files are deleted once the reply flow has ended
        return inboxSendReplyService.component.loadAccountData().map(new ReplyConversationParameterCall(str, this.message)).flatMap(new UploadMediaCall(inboxSendReplyService, this.mediaPaths, list, this.replyText)).doOnTerminate(new DeleteMediaFilesAction(list));
    }
}
