/*
 * Gson model for the login token reply. The JSON ServiceResult object is read into serviceResult,
 * and getResultBase() returns it; the result is null when that key is missing.
 */
package app.auth;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.serviceresult.ServiceResultBase;
import app.serviceresult.ServiceResultCore;

public final class LoginResponse extends ServiceResultBase {
    @Expose
    @SerializedName(value = "ServiceResult")
    public LoginTokenResponse serviceResult;


    @Override
    public final ServiceResultCore getResultBase() {
        return serviceResult;
    }
}
