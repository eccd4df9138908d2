/*
 * Top-level Gson response whose "ServiceResult" object holds the saved-search list; getResultBase
 * returns that object as the ServiceResultCore of the response.
 */
package kc;

import app.serviceresult.ServiceResultBase;
import app.serviceresult.ServiceResultCore;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class RemSearchResponse extends ServiceResultBase {
    @Expose @SerializedName("ServiceResult")
    public RemSearchResult serviceResult;

    @Override
    public final ServiceResultCore getResultBase() {
        return serviceResult;
    }
}
