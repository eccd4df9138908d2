/*
 * Service result of a password change; it carries its status object next to the fields inherited
 * from ServiceResultCore.
 */
package calrovia;

import app.serviceresult.ServiceResultCore;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class ChangePasswordResult extends ServiceResultCore {
    @Expose
    @SerializedName("ChangePasswordResult")
    public ResultStatus changePasswordResult;
}
