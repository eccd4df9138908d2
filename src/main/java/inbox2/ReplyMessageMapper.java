/*
 * Turns the reply-conversation response into a locally built MessageModel for the sent message.
 * Success yields a model with the reply text and the current time; anything else yields an
 * ApiException error. No message data is read from the response itself.
 */
package inbox2;

import api.ApiException;
import rx.Observable;
import rx.functions.Func1;
import de.teldetec.kleinanzeigen.inbox.presentation.model.MessageModel;
import de.teldetec.kleinanzeigen.inbox.presentation.parameter.ReplyConversationParameter;

import reply.ReplyConversationResponse;
import app.serviceresult.ServiceResultBase;


public final class ReplyMessageMapper implements Func1 {

    public final InboxApiRepository repository;
    public final ReplyConversationParameter parameter;

    public ReplyMessageMapper(InboxApiRepository repository, ReplyConversationParameter parameter) {
        this.repository = repository;
        this.parameter = parameter;
    }

    @Override
    public Object call(Object o) {
        ServiceResultBase response = (ReplyConversationResponse) o;

        repository.getClass();
        Observable messageModelRxSingle;

        if (response.hasServiceInfo() && response.isSuccess()) {
            ReplyConversationParameter param = parameter;
            String messageContent = param.message;

            MessageModel messageModel = new MessageModel();
            messageModel.body = messageContent;
            messageModel.isDeleted = true;
            messageModel.isRead = true;
            // sentAt is stored in whole seconds, so integer division drops the milliseconds; for
            // example, 5999 ms becomes 5.
            messageModel.sentAt = System.currentTimeMillis() / 1000L;
            messageModelRxSingle = Observable.just(messageModel);
        } else {
            messageModelRxSingle = Observable.error(new ApiException(response));
        }
        return messageModelRxSingle;
    }
}
