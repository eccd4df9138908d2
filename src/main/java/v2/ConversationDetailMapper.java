/*
 * Holds no state beyond the two constructor values. Each call casts holder to AttachmentUrlSource
 * and entity to ServiceResultWrapper, so any other types throw ClassCastException before mapping
 * starts.
 */
package v2;

import api.ApiException;

import app.messages.ServiceResultWrapper;

import inbox2.AttachmentUrlSource;

import rx.Observable;
import rx.functions.Func1;

/**
 * Maps a response of the web service for the holder it was built with. Kind 3 (the only one in
 * use) maps a page of conversation messages with an AttachmentUrlSource's mapper: a successful
 * response becomes the conversation's detail model, any other one an ApiException.
 */
public final class ConversationDetailMapper implements Func1<Object, Observable<?>> {

    public final int kind;
    public final Object holder;

    public ConversationDetailMapper(int kind, Object holder) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public Observable<?> call(Object entity) {
        AttachmentUrlSource source = (AttachmentUrlSource) this.holder;
        ServiceResultWrapper response = (ServiceResultWrapper) entity;
        // Both checks must pass; an answer with a success result but no service info still becomes
        // an error.
        if (response.hasServiceInfo() && response.isSuccess()) {
            return Observable.just(source.source.toConversationDetail(response));
        }
        return Observable.error(new ApiException(response));
    }
}
