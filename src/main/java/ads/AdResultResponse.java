/*
 * Gson model for an ad search response: the "ServiceResult" JSON object is parsed into
 * serviceResult, and getResultBase hands it to base-class code as a ServiceResultCore.
 */
package ads;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.serviceresult.ServiceResultBase;
import app.serviceresult.ServiceResultCore;

public final class AdResultResponse extends ServiceResultBase {

	@Expose
	@SerializedName("ServiceResult")
	public ServiceResult serviceResult;

    @Override
    public final ServiceResultCore getResultBase() {
        return serviceResult;
    }

}
