/*
 * Gson model for one attachment record, bound from the JSON keys expires, name and url.
 */
package app.attachment.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class AttachmentEntry {

    @Expose
    @SerializedName("expires")
    public long expires;

    @Expose
    @SerializedName("name")
    public String name;

    @Expose
    @SerializedName("url")
    public String url;
}
