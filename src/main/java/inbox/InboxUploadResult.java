/*
 * Upload outcome inside ServiceResult: a result set with message id and media items, and an error
 * set given as a count and an untyped list. Either is null when absent.
 */
package inbox;

import app.serviceresult.ServiceResultCore;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class InboxUploadResult extends ServiceResultCore {

    @Expose
    @SerializedName("InboxUploadMediaResultSet")
    public InboxUploadResultSet inboxUploadMediaResultSet;

    @Expose
    @SerializedName("InboxUploadMediaErrorSet")
    public InboxMediaSummary inboxUploadMediaErrorSet;
}
