/*
 * Top-level ad service response: Gson fills serviceResult from the "ServiceResult" key, and
 * getResultBase passes it to the shared ServiceResultBase logic.
 */
package ad;

import app.serviceresult.ServiceResultBase;
import app.serviceresult.ServiceResultCore;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class AdServiceResponse extends ServiceResultBase {

    @Expose
    @SerializedName( "ServiceResult" )
    public AdServiceResult serviceResult;

    /**
     * Returns null when the JSON had no ServiceResult key.
     */
    @Override
    public final ServiceResultCore getResultBase() {
        return serviceResult;
    }
}
