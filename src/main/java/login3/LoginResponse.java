/*
 * Top-level login response whose getResultBase exposes the nested LoginServiceResult to the shared
 * ServiceResultBase checks.
 */
package login3;

import app.serviceresult.ServiceResultBase;
import app.serviceresult.ServiceResultCore;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class LoginResponse extends ServiceResultBase {

    @Expose
    @SerializedName( "ServiceResult" )
    public LoginServiceResult serviceResult;

    @Override
    public final ServiceResultCore getResultBase() {
        return this.serviceResult;
    }

    /**
     * True only when service info is present, the call succeeded and the login result has a cusNo,
     * a securityKey and an elmId; any missing piece means not logged in.
     */
    public final boolean isLoggedIn(){
        return hasServiceInfo() && isSuccess() && serviceResult.loginResult != null &&
                serviceResult.loginResult.cusNo != null && serviceResult.loginResult.securityKey != null &&
                serviceResult.loginResult.elmId != null;
    }
}
