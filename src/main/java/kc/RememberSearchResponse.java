/*
 * Top-level Gson response of the remember-search call. Its "ServiceResult" is read as a
 * SimpleServiceResult, which getResultBase returns as the ServiceResultCore.
 */
package kc;

import app.serviceresult.ServiceResultBase;
import app.serviceresult.ServiceResultCore;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import xa.SimpleServiceResult;

public final class RememberSearchResponse extends ServiceResultBase {
    @Expose
    @SerializedName("ServiceResult")
    public SimpleServiceResult serviceResult;

    @Override
    public final ServiceResultCore getResultBase() {
        return serviceResult;
    }
}
