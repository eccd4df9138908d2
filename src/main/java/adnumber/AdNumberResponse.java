/*
 * Gson shape of the ad number answer. The nested result adds the ad info to the common result
 * core.
 */
package adnumber;

import app.serviceresult.ServiceResultBase;
import app.serviceresult.ServiceResultCore;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of GetAdNumber: a fresh ad number that a new ad is inserted under.
 */
public final class AdNumberResponse extends ServiceResultBase {

    @Expose
    @SerializedName("ServiceResult")
    public AdNumberResult serviceResult;

    /**
     * Returns the subclass so the inherited result checks see the parsed answer.
     */
    @Override
    public final ServiceResultCore getResultBase() {
        return serviceResult;
    }

    public static final class AdNumberResult extends ServiceResultCore {

        @Expose
        @SerializedName("AdInfo")
        public AdInfo adInfo;
    }

    /**
     * Gson leaves adInfo or adnumber null when the answer omits them, so readers must check both.
     */
    public static final class AdInfo {

        @Expose
        @SerializedName("adnumber")
        public String adnumber;
    }
}
