/*
 * Top-level Gson model of the save reply. getResultBase exposes its ServiceResult, whose
 * SaveContactResult wraps the stored contact as a ContactResponseItem.
 */
package contacts;

import app.serviceresult.ServiceResultBase;
import app.serviceresult.ServiceResultCore;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of CustCenterSaveContact; carries the saved contact.
 */
public final class SaveContactResponse extends ServiceResultBase {

    @Expose
    @SerializedName("ServiceResult")
    public SaveContactServiceResult serviceResult;

    @Override
    public final ServiceResultCore getResultBase() {
        // Null when the JSON lacks ServiceResult.
        return serviceResult;
    }
}
