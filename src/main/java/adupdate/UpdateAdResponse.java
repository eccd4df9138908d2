/*
 * Gson shape of the ad update answer, reusing AdServiceResult as its result core.
 */
package adupdate;

import ad.AdServiceResult;

import app.serviceresult.ServiceResultBase;
import app.serviceresult.ServiceResultCore;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of UpdateAd. Its ServiceResult has the same shape as the InsertAd reply.
 */
public final class UpdateAdResponse extends ServiceResultBase {

    @Expose
    @SerializedName("ServiceResult")
    public AdServiceResult serviceResult;

    @Override
    public final ServiceResultCore getResultBase() {
        return serviceResult;
    }
}
