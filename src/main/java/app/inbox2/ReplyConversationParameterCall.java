/*
 * Maps the account data to a ReplyConversationParameter holding the customer number, security key,
 * conversation id and message text, with null as the last constructor argument.
 */
package app.inbox2;

import rx.functions.Func1;
import de.teldetec.kleinanzeigen.custcenter.domain.AccountData;
import de.teldetec.kleinanzeigen.inbox.domain.service.InboxSendReplyService;
import de.teldetec.kleinanzeigen.inbox.presentation.parameter.ReplyConversationParameter;

public final class ReplyConversationParameterCall implements Func1 {
    public final String conversationId;
    public final String messageText;

    public ReplyConversationParameterCall(String conversationId, String messageText) {
        this.conversationId = conversationId;
        this.messageText = messageText;
    }

    @Override // Func1
    public final Object call(Object obj) {
        String str = this.conversationId;
        String str2 = this.messageText;
        AccountData accountData = (AccountData) obj;
        // No request is made here; in SendReplyFlowCall this map runs before UploadMediaCall
        // receives the parameter.
        return new ReplyConversationParameter(accountData.customerNumber, accountData.securityKey, str, str2, null);
    }
}
