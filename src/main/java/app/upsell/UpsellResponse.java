/*
 * Service result body that maps the UpsellOptions key to an AutoPushOptions, read through
 * PushOptionsResponse.
 */
package app.upsell;

import app.serviceresult.ServiceResultCore;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class UpsellResponse extends ServiceResultCore {

    @SerializedName("UpsellOptions")
    @Expose
    public AutoPushOptions upsellOptions;
}
