package app.auth;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.serviceresult.ServiceResultCore;

/**
 * Gson model that reads the GetLoginTokenResult JSON object into tokenInfo, alongside whatever
 * ServiceResultCore declares.
 */
public final class LoginTokenResponse extends ServiceResultCore {
    @Expose
    @SerializedName(value = "GetLoginTokenResult")
    public TokenInfo tokenInfo;

}
