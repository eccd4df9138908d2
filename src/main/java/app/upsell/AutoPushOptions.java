/*
 * Gson model for the upsell payload. It holds an auto-push flag, its state and colour, a credit,
 * the upsell offers, the frequency packages, and a discount flag with an image. Absent keys leave
 * primitives at 0 or false and references null.
 */
package app.upsell;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class AutoPushOptions {

    @SerializedName("autoPush")
    @Expose
    public boolean autoPush;

    @SerializedName("autoPushState")
    @Expose
    public String autoPushState;

    @SerializedName("autoPushStateColour")
    @Expose
    public String autoPushStateColour;

    @SerializedName("autoPushCredit")
    @Expose
    public int autoPushCredit;

    @SerializedName("upsells")
    @Expose
    public List<UpsellOption> upsellList;

    @SerializedName("autoPushFrequencies")
    @Expose
    public List<PushPackageInfo> autopushFrequencyList;

    @SerializedName("autopushDiscount")
    @Expose
    public boolean autopushDiscount;

    @SerializedName("autopushDiscountImage")
    @Expose
    public String autopushDiscountImage;

}
