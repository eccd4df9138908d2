package app.attachment.model;

import app.serviceresult.ServiceResultCore;

/**
 * Inner result that AttachmentServiceResponse carries in its serviceResult field.
 */
public final class AttachmentUrlResponse extends ServiceResultCore {

    @k8.a_2
    @k8.c_2("AttachmentUrlResult")
    public AttachmentListResult attachmentUrlResult;
}
