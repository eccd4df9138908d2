/*
 * Gson reply wrapper: the ServiceResult object of the JSON goes into the empty nested subclass, so
 * only the fields of ServiceResultCore are filled. getResultBase returns it to the shared result
 * handling.
 */
package reply;

import app.serviceresult.ServiceResultBase;
import app.serviceresult.ServiceResultCore;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of InboxReplyConversation; only its service info is read.
 */
public final class ReplyConversationResponse extends ServiceResultBase {

    @Expose
    @SerializedName("ServiceResult")
    public ReplyConversationServiceResult serviceResult;

    @Override
    public final ServiceResultCore getResultBase() {
        // Null when the ServiceResult key was missing from the reply.
        return serviceResult;
    }

    public static final class ReplyConversationServiceResult extends ServiceResultCore {
    }
}
