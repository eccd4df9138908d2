/*
 * Gson data holder for the auto-push reply: each field is filled from the JSON key in its
 * @SerializedName, and a missing key leaves the Java default (false, 0 or null).
 */
package pushaction;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The auto-push state of an ad after an AutoPushAction.
 */
public final class AutoPushActionResult {

    @Expose
    @SerializedName("autoPushActive")
    public boolean autoPushActive;

    @Expose
    @SerializedName("autoPushFrequency")
    public int autoPushFrequency;

    @Expose
    @SerializedName("autoPushHeader")
    public String autoPushHeader;

    @Expose
    @SerializedName("autoPushHeaderColour")
    public String autoPushHeaderColour;

    @Expose
    @SerializedName("autoPushDescription")
    public String autoPushDescription;
}
