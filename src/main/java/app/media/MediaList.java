package app.media;

import k8.Expose;
import k8.SerializedName;

import java.util.List;

public final class MediaList {

    /**
     * mediauploads is kept as raw text; the parsed files are in medias.
     */
    @Expose
    @SerializedName(value = "mediauploads")
    public String mediaUploads;

    @Expose
    @SerializedName(value = "QwsMedia")
    public List<MediaFile> medias;

}
