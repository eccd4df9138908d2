package app.inbox2;

import de.teldetec.kleinanzeigen.custcenter.domain.AccountData;
import de.teldetec.kleinanzeigen.inbox.domain.service.InboxSendReplyService;
import de.teldetec.kleinanzeigen.inbox.presentation.parameter.ReplyConversationParameter;
import wj.e_2;

/**
 * Only builds reply parameters from the account data; no request is made here.
 */
public final class ReplyConversationParameterCall implements e_2 {
    public final String conversationId;
    public final String messageText;

    public ReplyConversationParameterCall(String str, String str2) {
        this.conversationId = str;
        this.messageText = str2;
    }

    @Override // wj.e_2
    public final Object call(Object obj) {
        String str = this.conversationId;
        String str2 = this.messageText;
        AccountData accountData = (AccountData) obj;
        int i = InboxSendReplyService.DEFAULT_CODE;
        // Attachment ids are passed as null here.
        return new ReplyConversationParameter(accountData.username, accountData.password, str, str2, null);
    }
}
