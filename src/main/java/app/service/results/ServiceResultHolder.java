/*
 * Gson wrapper that reads the "ServiceResult" JSON field into serviceResult and hands it out as
 * the shared result type through getResultBase.
 */
package app.service.results;

import app.serviceresult.ServiceResultBase;
import app.serviceresult.ServiceResultCore;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class ServiceResultHolder extends ServiceResultBase {

    @Expose
    @SerializedName("ServiceResult")
    public ServiceResultValue serviceResult;

    @Override
    public final ServiceResultCore getResultBase() {
        return this.serviceResult;
    }
}
