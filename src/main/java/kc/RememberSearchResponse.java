package kc;

import app.serviceresult.ServiceResultBase;
import app.serviceresult.ServiceResultCore;
import k8.Expose;
import k8.SerializedName;
import xa.SimpleServiceResult;

public final class RememberSearchResponse extends ServiceResultBase {
    @Expose
    @SerializedName("ServiceResult")
    public SimpleServiceResult serviceResult;

    /**
     * Returns the field as is, so it is null if it was never set.
     */
    @Override
    public final ServiceResultCore getResultBase() {
        return serviceResult;
    }
}
