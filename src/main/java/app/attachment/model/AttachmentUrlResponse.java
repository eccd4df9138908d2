/*
 * Service-result core whose AttachmentUrlResult JSON object carries the attachment list;
 * AttachmentServiceResponse returns it as its result base.
 */
package app.attachment.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.serviceresult.ServiceResultCore;

public final class AttachmentUrlResponse extends ServiceResultCore {

    @Expose
    @SerializedName("AttachmentUrlResult")
    public AttachmentListResult attachmentUrlResult;
}
