/*
 * Top-level Gson response whose "ServiceResult" is a SavedSearchResult; getResultBase returns it
 * as the ServiceResultCore of the response.
 */
package kc;

import app.serviceresult.ServiceResultBase;
import app.serviceresult.ServiceResultCore;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class SavedSearchResponse extends ServiceResultBase {
    @Expose @SerializedName("ServiceResult")
    public SavedSearchResult serviceResult;

    @Override
    public final ServiceResultCore getResultBase() {
        return serviceResult;
    }
}
