/*
 * Gson model for one auto-push frequency package in AutoPushOptions. It holds a badge, a
 * description, pushes per day with a text form, a runtime with its label, and an extra label with
 * a style name.
 */
package app.upsell;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class PushPackageInfo {

    @SerializedName("badge")
    @Expose
    public String badge;

    @SerializedName("description")
    @Expose
    public String description;

    @SerializedName("pushesPerDayDesc")
    @Expose
    public String pushesPerDayDesc;

    @SerializedName("pushesPerDay")
    @Expose
    public int pushesPerDay;

    @SerializedName("runtimeLabel")
    @Expose
    public String runtimeLabel;

    @SerializedName("runtime")
    @Expose
    public int runtime;

    @SerializedName("additionalLabel")
    @Expose
    public String additionalLabel;

    @SerializedName("additionalLabelStyle")
    @Expose
    public String additionalLabelStyle;

}
