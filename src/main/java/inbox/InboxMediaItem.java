package inbox;

import json.Expose;
import json.JsonKey;

public final class InboxMediaItem {

    @Expose
    @JsonKey("type")
    public String type;

    @Expose
    @JsonKey("name")
    public String name;

    @Expose
    @JsonKey("path")
    public String path;

    @Expose
    @JsonKey("thumb")
    public String thumb;

    /**
     * Boxed Integer, so index can be null, unlike a primitive int.
     */
    @Expose
    @JsonKey("index")
    public Integer index;
}
