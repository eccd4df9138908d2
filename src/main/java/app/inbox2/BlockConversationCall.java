package app.inbox2;

import rx.functions.Func1;
import de.teldetec.kleinanzeigen.custcenter.domain.AccountData;
import de.teldetec.kleinanzeigen.inbox.domain.service.InboxBlockConversationService;
import inbox2.ResponseChecker;
import inbox2.ServiceApiHolder;

/**
 * Takes the account data it receives and sends the block request for one conversation, with the
 * flag whether the other party is reported too.
 */
public final class BlockConversationCall implements Func1 {
    public final boolean block;
    public final String conversationId;
    public final InboxBlockConversationService service;

    public BlockConversationCall(InboxBlockConversationService inboxBlockConversationService, String conversationId, boolean block) {
        this.service = inboxBlockConversationService;
        this.conversationId = conversationId;
        this.block = block;
    }

    @Override // Func1
    public final Object call(Object obj) {
        AccountData accountData = (AccountData) obj;
        InboxBlockConversationService inboxBlockConversationService = this.service;
        inboxBlockConversationService.getClass();
        // Username and password both come from the incoming account data, not from this object.
        String str = accountData.customerNumber;
        ServiceApiHolder serviceApiHolder = inboxBlockConversationService.blocker;
        serviceApiHolder.getClass();
        // The API takes the report flag (field block) as an int: 1 when it is true, 0 otherwise.
        return serviceApiHolder.api.inboxBlockConversation(str, accountData.securityKey, this.conversationId, this.block ? 1 : 0).flatMap(new ResponseChecker());
    }
}
