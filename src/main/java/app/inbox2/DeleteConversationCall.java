/*
 * Given the account data, sends one delete request for a list of conversations and maps the reply
 * through ResultCodeMapper.
 */
package app.inbox2;

import rx.functions.Func1;
import de.teldetec.kleinanzeigen.custcenter.domain.AccountData;
import de.teldetec.kleinanzeigen.inbox.domain.service.InboxDeleteConversationService;
import inbox2.ApiClientHolder;
import inbox2.ResultCodeMapper;
import java.util.ArrayList;

public final class DeleteConversationCall implements Func1 {
    /**
     * The constructor keeps the caller's list rather than a copy, so changes made to it before
     * call runs change what is sent.
     */
    public final ArrayList conversationIds;
    public final InboxDeleteConversationService deleteService;

    public DeleteConversationCall(InboxDeleteConversationService inboxDeleteConversationService, ArrayList conversationIds) {
        this.deleteService = inboxDeleteConversationService;
        this.conversationIds = conversationIds;
    }

    @Override // Func1
    public final Object call(Object obj) {
        AccountData accountData = (AccountData) obj;
        InboxDeleteConversationService inboxDeleteConversationService = this.deleteService;
        // These getClass() calls only fail fast with a NullPointerException when the service or
        // its deleter is null.
        inboxDeleteConversationService.getClass();
        String str = accountData.customerNumber;
        ApiClientHolder apiClientHolder = inboxDeleteConversationService.deleter;
        apiClientHolder.getClass();
        return apiClientHolder.api.inboxDeleteConversation(str, accountData.securityKey, this.conversationIds).flatMap(new ResultCodeMapper());
    }
}
