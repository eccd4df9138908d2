/*
 * Gson shape of the deleted ids list, which is null when omitted.
 */
package app.conversation;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class DeleteConversationResult {

    @Expose
    @SerializedName("succeeded")
    public List<String> succeeded;
}
