/*
 * Count plus media list for the upload error set; the list is typed Object, so Gson fills it with
 * generic maps, lists or primitives.
 */
package inbox;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class InboxMediaSummary {

    @Expose
    @SerializedName( "total" )
    public Integer total;

    @Expose
    @SerializedName( "InboxMedia" )
    public List<Object> inboxMediaList;
}
