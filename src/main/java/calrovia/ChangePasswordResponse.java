/*
 * Gson model of the change-password response. It reads the ServiceResult object into
 * ChangePasswordResult and returns it as the shared result core through getResultBase.
 */
package calrovia;

import app.serviceresult.ServiceResultBase;
import app.serviceresult.ServiceResultCore;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class ChangePasswordResponse extends ServiceResultBase {
    @Expose
    @SerializedName("ServiceResult")
    public ChangePasswordResult serviceResult;

    @Override
    public ServiceResultCore getResultBase() {
        return serviceResult;
    }
}
