/*
 * Gson model of the delete reply. Its ServiceResult carries nothing beyond the shared
 * ServiceResultCore fields, so only those are filled.
 */
package contacts;

import app.serviceresult.ServiceResultBase;
import app.serviceresult.ServiceResultCore;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of CustCenterDeleteContact; only its service info is read.
 */
public final class DeleteContactResponse extends ServiceResultBase {

    @Expose
    @SerializedName("ServiceResult")
    public DeleteContactServiceResult serviceResult;

    @Override
    public final ServiceResultCore getResultBase() {
        return serviceResult;
    }

    /**
     * An empty subclass that gives Gson a concrete type to build for the ServiceResult key.
     */
    public static final class DeleteContactServiceResult extends ServiceResultCore {
    }
}
