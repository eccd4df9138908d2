/*
 * Top-level inbox upload response: the "ServiceResult" object becomes serviceResult, which
 * getResultBase hands to the shared ServiceResultBase checks.
 */
package inbox;

import app.serviceresult.ServiceResultBase;
import app.serviceresult.ServiceResultCore;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class InboxUploadResponse extends ServiceResultBase {

    @Expose
    @SerializedName("ServiceResult")
    public InboxUploadResult serviceResult;

    @Override
    public final ServiceResultCore getResultBase() {
        return serviceResult;
    }
}
