/*
 * Gson model for auto-push state, state colour, credit and frequencies. Gson maps each field by
 * its Java name, because none has a SerializedName.
 */
package app.autopush;

import app.serviceresult.ServiceResultCore;

import com.google.gson.annotations.Expose;

import java.util.List;

public final class AutoPushInfo extends ServiceResultCore {

    @Expose
    public String autoPushState;

    @Expose
    public String autoPushStateColour;

    @Expose
    public Integer autoPushCredit;

    @Expose
    public List<Object> autoPushFrequencies;

}
