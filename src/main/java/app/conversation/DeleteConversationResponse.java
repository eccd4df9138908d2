/*
 * Gson shape of the delete conversation answer. The nested result wraps the list of deleted ids.
 */
package app.conversation;

import app.serviceresult.ServiceResultBase;
import app.serviceresult.ServiceResultCore;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of InboxDeleteConversation; lists the ids of the conversations that were deleted.
 */
public final class DeleteConversationResponse extends ServiceResultBase {

    @Expose
    @SerializedName("ServiceResult")
    public DeleteConversationServiceResult serviceResult;

    @Override
    public final ServiceResultCore getResultBase() {
        return serviceResult;
    }

    public static final class DeleteConversationServiceResult extends ServiceResultCore {

        @Expose
        @SerializedName("DeleteConversationResult")
        public DeleteConversationResult deleteConversationResult;
    }
}
