/*
 * Gson maps the ServiceResult key into a subclass of ServiceResultCore that adds no fields, so
 * only the shared result fields are kept. getResultBase hands them to the generic result checks.
 */
package inboxblock;

import app.serviceresult.ServiceResultBase;
import app.serviceresult.ServiceResultCore;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of InboxBlockConversation; only its service info is read.
 */
public final class BlockConversationResponse extends ServiceResultBase {

    @Expose
    @SerializedName("ServiceResult")
    public BlockConversationServiceResult serviceResult;

    @Override
    public final ServiceResultCore getResultBase() {
        return serviceResult;
    }

    /**
     * Gives Gson a concrete type for the ServiceResult key without adding fields.
     */
    public static final class BlockConversationServiceResult extends ServiceResultCore {
    }
}
