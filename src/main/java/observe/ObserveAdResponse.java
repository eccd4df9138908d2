/*
 * Gson model of an ObserveAd answer, binding the "ServiceResult" JSON object that getResultBase
 * hands to the base class.
 */
package observe;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.serviceresult.ServiceResultBase;
import app.serviceresult.ServiceResultCore;

/**
 * Answer of ObserveAd; success is read from its service info.
 */
public final class ObserveAdResponse extends ServiceResultBase {

    @Expose
    @SerializedName("ServiceResult")
    public ObserveServiceResult serviceResult;

    @Override
    public final ServiceResultCore getResultBase() {
        return serviceResult;
    }
}
