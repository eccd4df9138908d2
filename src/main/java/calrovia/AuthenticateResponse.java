/*
 * Gson model of the authenticate response; its ServiceResult is exposed as the shared result core,
 * and it tells whether login returned usable credentials.
 */
package calrovia;

import app.serviceresult.ServiceResultBase;
import app.serviceresult.ServiceResultCore;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class AuthenticateResponse extends ServiceResultBase {
    @Expose
    @SerializedName("ServiceResult")
    public ServiceResult serviceResult;

    @Override
    public ServiceResultCore getResultBase() {
        return serviceResult;
    }

    /**
     * Expects serviceResult to be non-null. Returns true only when the nested result exists and
     * cusNo, securityKey and elmId are all present.
     */
    public boolean isAuthenticated() {
        AuthenticateResult authenticateResult = serviceResult.authenticateResult;
        return authenticateResult != null
                && authenticateResult.cusNo != null
                && authenticateResult.securityKey != null
                && authenticateResult.elmId != null;
    }
}
