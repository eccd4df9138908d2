/*
 * One inbox media entry as Gson maps it: type, name, path, thumb and a position index, each under
 * a fixed JSON key.
 */
package inbox;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class InboxMediaItem {

    @Expose
    @SerializedName("type")
    public String type;

    @Expose
    @SerializedName("name")
    public String name;

    @Expose
    @SerializedName("path")
    public String path;

    @Expose
    @SerializedName("thumb")
    public String thumb;

    /**
     * Boxed Integer, so a missing index stays null.
     */
    @Expose
    @SerializedName("index")
    public Integer index;
}
