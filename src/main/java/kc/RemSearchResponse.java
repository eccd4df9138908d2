package kc;

import app.serviceresult.ServiceResultBase;
import app.serviceresult.ServiceResultCore;
import k8.Expose;
import k8.SerializedName;

public final class RemSearchResponse extends ServiceResultBase {
    @Expose @SerializedName("ServiceResult")
    public RemSearchResult serviceResult;

    /**
     * Returns the list result as is, possibly null.
     */
    @Override
    public final ServiceResultCore getResultBase() {
        return serviceResult;
    }
}
