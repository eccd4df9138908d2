/*
 * Gson envelope whose ServiceResult key holds an UpsellResponse; getResultBase exposes it to code
 * written against ServiceResultBase.
 */
package app.upsell;

import app.serviceresult.ServiceResultBase;
import app.serviceresult.ServiceResultCore;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class PushOptionsResponse extends ServiceResultBase {

    @SerializedName("ServiceResult")
    @Expose
    public UpsellResponse serviceResult;

    @Override
    public ServiceResultCore getResultBase() {
        return serviceResult;
    }
}
