package kc;

import app.serviceresult.ServiceResultBase;
import app.serviceresult.ServiceResultCore;
import k8.Expose;
import k8.SerializedName;

public final class RememberSearchSaveResponse extends ServiceResultBase {
    @Expose @SerializedName("ServiceResult")
    public RememberSearchSaveResult serviceResult;

    /**
     * Returns the save result as is, which may be null.
     */
    @Override
    public final ServiceResultCore getResultBase() {
        return serviceResult;
    }
}
