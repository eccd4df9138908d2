/*
 * Service result body that maps the CreditInfo key to an AutoPushInfo.
 */
package app.autopush;

import app.serviceresult.ServiceResultCore;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class CreditInfoResponse extends ServiceResultCore {

    @SerializedName("CreditInfo")
    @Expose
    public AutoPushInfo creditInfo;

}
