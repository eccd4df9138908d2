package inbox;

import java.util.List;

import json.Expose;
import json.JsonKey;

/**
 * Payload under InboxUploadMediaResultSet: message id, total and media items.
 */
public final class InboxUploadResultSet {

    @Expose
    @JsonKey("total")
    public Integer total;

    @Expose
    @JsonKey("messageid")
    public String messageid;

    @Expose
    @JsonKey("InboxMedia")
    public List<InboxMediaItem> mediaList;
}
