/*
 * Gson model of an UnobserveAd answer, binding the "ServiceResult" JSON object that getResultBase
 * hands to the base class's checks.
 */
package observe;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.serviceresult.ServiceResultBase;
import app.serviceresult.ServiceResultCore;

/**
 * Answer of UnobserveAd; success is read from its service info.
 */
public final class UnobserveAdResponse extends ServiceResultBase {

    @Expose
    @SerializedName("ServiceResult")
    public ObserveServiceResult serviceResult;

    @Override
    public final ServiceResultCore getResultBase() {
        return serviceResult;
    }
}
