/*
 * Top-level Gson model for a media upload reply. getResultBase returns the parsed ServiceResult
 * object so shared result handling can read it, or null when the key was absent.
 */
package app.media;

import app.serviceresult.ServiceResultBase;
import app.serviceresult.ServiceResultCore;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class MediaUploadResponse extends ServiceResultBase {

    @Expose
    @SerializedName(value = "ServiceResult")
    public MediaUploadResult serviceResult;

    @Override
    public final ServiceResultCore getResultBase() {
        return serviceResult;
    }
}
