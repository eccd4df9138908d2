/*
 * Service result of authentication; it holds the AuthenticateResult object read from the key of
 * the same name, next to the inherited core fields.
 */
package calrovia;

import app.serviceresult.ServiceResultCore;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class ServiceResult extends ServiceResultCore {
    @Expose
    @SerializedName("AuthenticateResult")
    public AuthenticateResult authenticateResult;
}
