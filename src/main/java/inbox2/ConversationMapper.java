package inbox2;

import error.ApiException;
import inboxmapper.InboxEntityMapper;
import app.attachment.ConversationList;
import messaging.ConversationResponse;

import wj.e_2;

/**
 * Maps a successful ConversationResponse to a ConversationList. Missing service info or a failure
 * becomes an ApiException.
 */
public final class ConversationMapper implements e_2 {

    public final ConversationDeps deps;

    public ConversationMapper(ConversationDeps deps) {
        this.deps = deps;
    }

    @Override
    public Object call(Object o) {
        ConversationResponse conversationResponse = (ConversationResponse) o;
        ConversationDeps deps = this.deps;
        // Throws NullPointerException when deps is null, before the response is read.
        deps.getClass();
        rj.b_2 mapped;
        if (conversationResponse.hasServiceInfo() && conversationResponse.isSuccess()) {
            // Only the source's presence is checked, because the mapping itself is the static
            // toConversationList.
            deps.source.getClass();
            ConversationList conversationList = InboxEntityMapper.toConversationList(conversationResponse);
            mapped = new bk.h_2<>(conversationList);
        } else {
            mapped = rj.b_2.b(new ApiException(conversationResponse));
        }
        return mapped;
    }
}
