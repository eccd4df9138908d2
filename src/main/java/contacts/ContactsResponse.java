/*
 * Top-level Gson model of the contacts reply. getResultBase passes its ServiceResult object to the
 * shared result handling of ServiceResultBase.
 */
package contacts;

import app.serviceresult.ServiceResultBase;
import app.serviceresult.ServiceResultCore;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of CustCenterGetContacts.
 */
public final class ContactsResponse extends ServiceResultBase {

    @Expose
    @SerializedName("ServiceResult")
    public ContactsServiceResult serviceResult;

    @Override
    public final ServiceResultCore getResultBase() {
        // Null when the JSON has no ServiceResult key.
        return serviceResult;
    }
}
