package app.media;

import k8.Expose;
import k8.SerializedName;

/**
 * Only md5 and thumburl use JSON keys that differ from the field names.
 */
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
