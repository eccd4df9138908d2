package app.registration;

import app.serviceresult.ServiceResultCore;

import k8.Expose;
import k8.SerializedName;

public final class RegistrationSaveResponse extends ServiceResultCore {

    /**
     * Read from "SaveRegistrationResult" and null if the reply lacks that key.
     */
    @Expose
    @SerializedName(value = "SaveRegistrationResult")
    public RegistrationSaveResult saveRegistrationResult;

}
