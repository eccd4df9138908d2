package calrovia;

import app.serviceresult.ServiceResultCore;

import gsonannotations.Expose;
import gsonannotations.SerializedName;

public final class ServiceResult extends ServiceResultCore {
    /**
     * Null when absent, in which case isAuthenticated reports false.
     */
    @Expose
    @SerializedName("AuthenticateResult")
    public AuthenticateResult authenticateResult;
}
