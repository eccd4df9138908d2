/*
 * Service result carrying, under "RememberSearchSave", the RememberSearchList with the remembered
 * search ids.
 */
package kc;

import app.serviceresult.ServiceResultCore;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class RememberSearchSaveResult extends ServiceResultCore {
    @Expose @SerializedName("RememberSearchSave")
    public RememberSearchList rememberSearchSave;
}
