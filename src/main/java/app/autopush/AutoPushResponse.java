/*
 * Gson envelope whose ServiceResult key holds a CreditInfoResponse.
 */
package app.autopush;

import app.serviceresult.ServiceResultBase;
import app.serviceresult.ServiceResultCore;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class AutoPushResponse extends ServiceResultBase {

    @SerializedName("ServiceResult")
    @Expose
    public CreditInfoResponse serviceResult;

    /**
     * Returns the inner result so code written against ServiceResultBase can read it; it is null
     * if the key was absent.
     */
    @Override
    public ServiceResultCore getResultBase() {
        return serviceResult;
    }
}
