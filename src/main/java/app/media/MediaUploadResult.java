/*
 * ServiceResultCore subclass that adds the upload's exception set and result set, parsed from
 * QwsMediaUploadExceptionSet and QwsMediaUploadResultSet; each is null when its key is absent.
 */
package app.media;

import app.serviceresult.ServiceResultCore;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class MediaUploadResult extends ServiceResultCore {

    @Expose
    @SerializedName(value = "QwsMediaUploadExceptionSet")
    public MediaUploadErrors qwsMediaUploadExceptionSet;

    @Expose
    @SerializedName(value = "QwsMediaUploadResultSet")
    public MediaList qwsMediaUploadResultSet;

}
