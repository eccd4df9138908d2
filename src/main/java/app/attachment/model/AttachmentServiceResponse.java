/*
 * Top-level Gson response for attachment requests. The ServiceResult JSON object is bound to an
 * attachment URL response, and getResultBase returns that object as the core used by the shared
 * service-result base.
 */
package app.attachment.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.serviceresult.ServiceResultBase;
import app.serviceresult.ServiceResultCore;

public final class AttachmentServiceResponse extends ServiceResultBase {

    @Expose
    @SerializedName("ServiceResult")
    public AttachmentUrlResponse serviceResult;

    @Override
    public final ServiceResultCore getResultBase() {
        return serviceResult;
    }
}
