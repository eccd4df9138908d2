package inbox;

import app.serviceresult.ServiceResultCore;

import json.Expose;
import json.JsonKey;

/**
 * Holds both a result set and an error set; either one may be null.
 */
public final class InboxUploadResult extends ServiceResultCore {

    @Expose
    @JsonKey("InboxUploadMediaResultSet")
    public InboxUploadResultSet inboxUploadMediaResultSet;

    @Expose
    @JsonKey("InboxUploadMediaErrorSet")
    public InboxMediaSummary inboxUploadMediaErrorSet;
}
