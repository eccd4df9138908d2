/*
 * Service result adding the ConversationListResult object to ServiceResultCore; Gson leaves the
 * field null if that key is missing.
 */
package messaging;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.serviceresult.ServiceResultCore;

public final class ConversationListServiceResult extends ServiceResultCore {

    @Expose
    @SerializedName("ConversationListResult")
    public ConversationList conversationListResult;
}
