/*
 * Maps a conversation response into an Observable. A response with service info and a success flag
 * yields one ConversationList, built by the static InboxEntityMapper.toConversationList; any other
 * response yields an error wrapping an ApiException.
 */
package inbox2;

import api.ApiException;
import rx.Observable;
import rx.functions.Func1;
import inboxmapper.InboxEntityMapper;
import app.attachment.ConversationList;
import messaging.ConversationResponse;


public final class ConversationMapper implements Func1 {

    public final ConversationDeps deps;

    public ConversationMapper(ConversationDeps deps) {
        this.deps = deps;
    }

    @Override
    public Object call(Object o) {
        ConversationResponse conversationResponse = (ConversationResponse) o;
        ConversationDeps deps = this.deps;
        deps.getClass();
        Observable mapped;
        if (conversationResponse.hasServiceInfo() && conversationResponse.isSuccess()) {
            // The mapper instance is only null-checked here, because the conversion itself is
            // static.
            deps.source.getClass();
            ConversationList conversationList = InboxEntityMapper.toConversationList(conversationResponse);
            mapped = Observable.just(conversationList);
        } else {
            mapped = Observable.error(new ApiException(conversationResponse));
        }
        return mapped;
    }
}
