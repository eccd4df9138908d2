/*
 * getResultBase returns the parsed ServiceResult so the shared result handling can check it; the
 * legal texts are then read from serviceResult.information.
 */
package info;

import app.serviceresult.ServiceResultBase;
import app.serviceresult.ServiceResultCore;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of GetInfo: the legal texts (imprint, privacy, terms of service).
 */
public final class GetInfoResponse extends ServiceResultBase {

    @Expose
    @SerializedName("ServiceResult")
    public AboutServiceResult serviceResult;

    @Override
    public final ServiceResultCore getResultBase() {
        return serviceResult;
    }
}
