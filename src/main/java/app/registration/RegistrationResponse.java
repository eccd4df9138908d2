/*
 * Top-level Gson model for a registration save reply. getResultBase hands the parsed ServiceResult
 * to shared result handling and returns null when the key was absent.
 */
package app.registration;

import app.serviceresult.ServiceResultBase;
import app.serviceresult.ServiceResultCore;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class RegistrationResponse extends ServiceResultBase {

    @Expose
    @SerializedName(value = "ServiceResult")
    public RegistrationSaveResponse serviceResult;

    @Override
    public final ServiceResultCore getResultBase() {
        return serviceResult;
    }
}
