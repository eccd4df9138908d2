/*
 * ServiceResultCore subclass that adds the SaveRegistrationResult object; it is left null when the
 * reply lacks it.
 */
package app.registration;

import app.serviceresult.ServiceResultCore;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class RegistrationSaveResponse extends ServiceResultCore {

    @Expose
    @SerializedName(value = "SaveRegistrationResult")
    public RegistrationSaveResult saveRegistrationResult;

}
