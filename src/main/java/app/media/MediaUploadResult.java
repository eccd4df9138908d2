package app.media;

import app.serviceresult.ServiceResultCore;

import k8.Expose;
import k8.SerializedName;

/**
 * Upload reply holding an error set and a result set; either may be absent.
 */
public final class MediaUploadResult extends ServiceResultCore {

    @Expose
    @SerializedName(value = "QwsMediaUploadExceptionSet")
    public MediaUploadErrors qwsMediaUploadExceptionSet;

    @Expose
    @SerializedName(value = "QwsMediaUploadResultSet")
    public MediaList qwsMediaUploadResultSet;

}
