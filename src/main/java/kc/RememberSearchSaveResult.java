package kc;

import app.serviceresult.ServiceResultCore;
import k8.Expose;
import k8.SerializedName;

public final class RememberSearchSaveResult extends ServiceResultCore {
    /**
     * Save outcome under "RememberSearchSave", next to what ServiceResultCore carries.
     */
    @Expose @SerializedName("RememberSearchSave")
    public RememberSearchList rememberSearchSave;
}
