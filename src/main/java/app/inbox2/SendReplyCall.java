/*
 * Sends a reply built from a ReplyConversationParameter: user, password, conversation id, message
 * and attachment ids come from the parameter, and this object's own conversationId is the last
 * argument.
 */
package app.inbox2;

import rx.functions.Func1;
import de.teldetec.kleinanzeigen.inbox.domain.service.InboxSendReplyService;
import de.teldetec.kleinanzeigen.inbox.presentation.parameter.ReplyConversationParameter;
import inbox2.InboxApiRepository;
import inbox2.ReplyMessageMapper;

public final class SendReplyCall implements Func1 {
    /**
     * Kept separately from the parameter's own conversationId; both values reach the API.
     */
    public final String conversationId;
    public final InboxSendReplyService service;

    public SendReplyCall(InboxSendReplyService inboxSendReplyService, String conversationId) {
        this.service = inboxSendReplyService;
        this.conversationId = conversationId;
    }

    @Override // Func1
    public final Object call(Object obj) {
        ReplyConversationParameter replyConversationParameter = (ReplyConversationParameter) obj;
        InboxApiRepository inboxApiRepository = this.service.sender;
        // The reply goes to ReplyMessageMapper together with the same repository and parameter
        // used for the request.
        return inboxApiRepository.api.inboxReplyConversation(replyConversationParameter.username, replyConversationParameter.password, replyConversationParameter.conversationId, replyConversationParameter.message, replyConversationParameter.attachmentIds, this.conversationId).flatMap(new ReplyMessageMapper(inboxApiRepository, replyConversationParameter));
    }
}
