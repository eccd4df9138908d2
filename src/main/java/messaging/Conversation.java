/*
 * Gson model of one conversation about an ad, keyed by conversationId: the ad's number, state,
 * picture and title, the fromTitle label, created and updated values, the message count and the
 * latest Message2. Keys missing from the JSON leave fields at null, 0 or false.
 */
package messaging;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class Conversation {

    @Expose
    @SerializedName("conversationId")
    public String conversationId;

    /**
     * Read from the lower-case JSON key adno.
     */
    @Expose
    @SerializedName("adno")
    public long adNo;

    @Expose
    @SerializedName("adState")
    public String adState;

    @Expose
    @SerializedName("adPic")
    public String adPic;

    @Expose
    @SerializedName("adTitle")
    public String adTitle;

    @Expose
    @SerializedName("fromTitle")
    public String fromTitle;

    @Expose
    @SerializedName("created")
    public long created;

    @Expose
    @SerializedName("updated")
    public long updated;

    @Expose
    @SerializedName("totalMessages")
    public int totalMessages;

    @Expose
    @SerializedName("latestMessage")
    public Message2 latestMessage;
}
