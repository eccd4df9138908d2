/*
 * Upload result data: a total count, a message id string and the typed media item list.
 */
package inbox;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class InboxUploadResultSet {

    @Expose
    @SerializedName("total")
    public Integer total;

    @Expose
    @SerializedName("messageid")
    public String messageid;

    /**
     * Unlike the error set's list, this one is typed, so Gson builds InboxMediaItem objects.
     */
    @Expose
    @SerializedName("InboxMedia")
    public List<InboxMediaItem> mediaList;
}
