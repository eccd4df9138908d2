/*
 * Binds the "ServiceResult" JSON key to a CreditInfoResponse and returns it from getResultBase, so
 * all ServiceResultBase checks run against it.
 */
package app.serviceresult;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.autopush.CreditInfoResponse;

public final class ServiceResponse extends ServiceResultBase {

    @Expose
    @SerializedName("ServiceResult")
    public CreditInfoResponse serviceResult;

    @Override
    public final ServiceResultCore getResultBase() {
        return serviceResult;
    }
}
