/*
 * Top-level Gson response whose "ServiceResult" is a RememberSearchSaveResult; getResultBase
 * returns it as the ServiceResultCore of the response.
 */
package kc;

import app.serviceresult.ServiceResultBase;
import app.serviceresult.ServiceResultCore;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class RememberSearchSaveResponse extends ServiceResultBase {
    @Expose @SerializedName("ServiceResult")
    public RememberSearchSaveResult serviceResult;

    @Override
    public final ServiceResultCore getResultBase() {
        return serviceResult;
    }
}
