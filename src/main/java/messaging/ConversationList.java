/*
 * Gson model of a conversation list: the JSON array named conversation plus total, oldest and
 * newest; an absent array leaves conversationList null.
 */
package messaging;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class ConversationList {

    @Expose
    @SerializedName("conversation")
    public List<Conversation> conversationList;

    @Expose
    @SerializedName("total")
    public int total;

    @Expose
    @SerializedName("oldest")
    public long oldest;

    @Expose
    @SerializedName("newest")
    public long newest;
}
