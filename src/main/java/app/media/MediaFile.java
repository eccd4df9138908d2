/*
 * Gson model for one uploaded media item. The keys md5 and thumburl are read into md5Hash and
 * thumbUrl, other keys match field names, and @Expose keeps every field when Gson filters by that
 * annotation.
 */
package app.media;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class MediaFile {

    @Expose
    public String filename;

    @Expose
    @SerializedName(value = "md5")
    public String md5Hash;

    @Expose
    public String position;

    @Expose
    public String sid;

    @Expose
    @SerializedName(value = "thumburl")
    public String thumbUrl;

    @Expose
    public String url;

}
