/*
 * Top-level Gson response with the conversation list result under ServiceResult; getResultBase
 * returns that nested object as a ServiceResultCore, or null if the key is absent.
 */
package messaging;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.serviceresult.ServiceResultBase;
import app.serviceresult.ServiceResultCore;

public final class ConversationResponse extends ServiceResultBase {

    @Expose
    @SerializedName("ServiceResult")
    public ConversationListServiceResult serviceResult;

    @Override
    public final ServiceResultCore getResultBase() {
        return serviceResult;
    }
}
