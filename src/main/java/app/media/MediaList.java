/*
 * Gson model for a media upload result set: the mediauploads value as a string and the QwsMedia
 * array as a list of MediaFile items.
 */
package app.media;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class MediaList {

    @Expose
    @SerializedName(value = "mediauploads")
    public String mediaUploads;

    @Expose
    @SerializedName(value = "QwsMedia")
    public List<MediaFile> medias;

}
