package app.attachment.model;

import app.serviceresult.ServiceResultBase;
import app.serviceresult.ServiceResultCore;

public final class AttachmentServiceResponse extends ServiceResultBase {

    @k8.a_2
    @k8.c_2("ServiceResult")
    public AttachmentUrlResponse serviceResult;

    /**
     * Exposes the nested result as the base; null while serviceResult is unset.
     */
    @Override
    public final ServiceResultCore getResultBase() {
        return serviceResult;
    }
}
