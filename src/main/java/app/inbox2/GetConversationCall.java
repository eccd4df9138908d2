/*
 * Given the account data, requests one page of messages for a conversation and maps the reply with
 * ConversationDetailMapper.
 */
package app.inbox2;

import rx.functions.Func1;
import de.teldetec.kleinanzeigen.custcenter.domain.AccountData;
import de.teldetec.kleinanzeigen.inbox.domain.service.InboxGetConversationService;
import inbox2.AttachmentUrlSource;
import v2.ConversationDetailMapper;

public final class GetConversationCall implements Func1 {
    public final InboxGetConversationService getService;
    /**
     * The first and last message ids are boxed Longs and are passed on unchanged, null included.
     */
    public final Long lastMessageId;
    public final int pageSize;
    public final Long firstMessageId;
    public final String conversationId;

    public GetConversationCall(InboxGetConversationService inboxGetConversationService, String conversationId, Long firstMessageId, Long lastMessageId, int pageSize) {
        this.getService = inboxGetConversationService;
        this.conversationId = conversationId;
        this.firstMessageId = firstMessageId;
        this.lastMessageId = lastMessageId;
        this.pageSize = pageSize;
    }

    @Override // Func1
    public final Object call(Object obj) {
        String str = this.conversationId;
        Long l = this.firstMessageId;
        Long l2 = this.lastMessageId;
        AccountData accountData = (AccountData) obj;
        InboxGetConversationService inboxGetConversationService = this.getService;
        inboxGetConversationService.getClass();
        String str2 = accountData.customerNumber;
        String str3 = accountData.securityKey;
        // The size is boxed here. The API receives the customer number, security key, conversation
        // id, both message ids and this size, in that order.
        Integer valueOf = Integer.valueOf(this.pageSize);
        AttachmentUrlSource attachmentUrlSource = inboxGetConversationService.conversationLoader;
        // Only the service was null-checked above, not its conversationLoader, so a null holder
        // fails with a NullPointerException at the api access; the mapper receives the same
        // holder.
        return attachmentUrlSource.api.inboxGetConversationMessages(str2, str3, str, l, l2, valueOf).flatMap(new ConversationDetailMapper(3, attachmentUrlSource));
    }
}
