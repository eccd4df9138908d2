package inbox;

import java.util.List;

import json.Expose;
import json.JsonKey;

public final class InboxMediaSummary {

    @Expose
    @JsonKey( "total" )
    public Integer total;

    /**
     * Elements are untyped Object, unlike the InboxMediaItem list in the result set.
     */
    @Expose
    @JsonKey( "InboxMedia" )
    public List<Object> inboxMediaList;
}
