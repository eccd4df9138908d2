/*
 * Gson model for the contacts service reply. It maps the ServiceResult JSON field to the core
 * object, and getResultBase hands that object to base-class code.
 */
package contactresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.serviceresult.ServiceResultBase;
import app.serviceresult.ServiceResultCore;

public final class ContactsServiceResult extends ServiceResultBase {

    /**
     * Expose only matters when the Gson instance is built to require it.
     */
    @Expose
    @SerializedName("ServiceResult")
    public ContactsServiceResultCore serviceResult;

    @Override
    public ServiceResultCore getResultBase() {
        return serviceResult;
    }
}
