package inbox2;

import de.teldetec.kleinanzeigen.inbox.presentation.model.MessageModel;
import de.teldetec.kleinanzeigen.inbox.presentation.parameter.ReplyConversationParameter;

import error.ApiException;
import reply.ReplyConversationResponse;
import response.BaseServiceResponse;

import wj.e_2;

/**
 * Builds the local MessageModel for a reply the service accepted. Otherwise the reply fails with
 * ApiException.
 */
public final class ReplyMessageMapper implements e_2 {

    public final InboxApiRepository repository;
    public final ReplyConversationParameter parameter;

    public ReplyMessageMapper(InboxApiRepository repository, ReplyConversationParameter parameter) {
        this.repository = repository;
        this.parameter = parameter;
    }

    @Override
    public Object call(Object o) {
        BaseServiceResponse response = (ReplyConversationResponse) o;

        repository.getClass();
        rj.b_2 messageModelRxSingle;

        if (response.hasServiceInfo() && response.isSuccess()) {
            ReplyConversationParameter param = parameter;
            // Only the body comes from the parameter; attachments and messageId are filled in
            // later by MediaAttachMapper.
            String messageContent = param.body;

            MessageModel messageModel = new MessageModel();
            messageModel.body = messageContent;
            messageModel.isDeleted = true;
            messageModel.isRead = true;
            // sentAt is in whole seconds, so 5999 ms becomes 5.
            messageModel.sentAt = System.currentTimeMillis() / 1000L;
            messageModelRxSingle = new bk.h_2<>(messageModel);
        } else {
            messageModelRxSingle = rj.b_2.b(new ApiException(response));
        }
        return messageModelRxSingle;
    }
}
