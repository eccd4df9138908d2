/*
 * Given the account data, builds a GetConversationListParameter from the ad, user, page and size.
 * It then requests the conversation list and maps the reply through ConversationMapper with the
 * same dependency holder.
 */
package app.inbox2;

import rx.functions.Func1;
import de.teldetec.kleinanzeigen.custcenter.domain.AccountData;
import de.teldetec.kleinanzeigen.inbox.domain.service.InboxGetListService;
import de.teldetec.kleinanzeigen.inbox.presentation.parameter.GetConversationListParameter;
import inbox2.ConversationDeps;
import inbox2.ConversationMapper;

public final class GetConversationListCall implements Func1 {
    public final long adId;
    public final InboxGetListService listService;
    public final int page;
    public final int pageSize;
    public final long userId;

    public GetConversationListCall(InboxGetListService inboxGetListService, long adId, long userId, int page, int pageSize) {
        this.listService = inboxGetListService;
        this.adId = adId;
        this.userId = userId;
        this.page = page;
        this.pageSize = pageSize;
    }

    @Override // Func1
    public final Object call(Object obj) {
        int i = this.pageSize;
        AccountData accountData = (AccountData) obj;
        InboxGetListService inboxGetListService = this.listService;
        inboxGetListService.getClass();
        // The ids and page are boxed here; the parameter object only carries them to the request
        // and is kept nowhere else.
        GetConversationListParameter getConversationListParameter = new GetConversationListParameter(accountData.customerNumber, accountData.securityKey, Long.valueOf(this.adId), Long.valueOf(this.userId), Integer.valueOf(this.page), i);
        ConversationDeps conversationDeps = inboxGetListService.lister;
        // The API receives the parameter's fields userId, token, since, until, pageSize and
        // imageSize, in that order. Which constructor argument lands in which request slot is
        // therefore decided inside GetConversationListParameter.
        return conversationDeps.api.inboxGetConversationList(getConversationListParameter.userId, getConversationListParameter.token, getConversationListParameter.since, getConversationListParameter.until, getConversationListParameter.pageSize, getConversationListParameter.imageSize).flatMap(new ConversationMapper(conversationDeps));
    }
}
