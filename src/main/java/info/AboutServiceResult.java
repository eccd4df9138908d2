/*
 * Adds the Info block to the shared service result fields; it is null when the answer has no Info
 * key.
 */
package info;

import app.serviceresult.ServiceResultCore;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class AboutServiceResult extends ServiceResultCore {

    @Expose
    @SerializedName("Info")
    public AboutInformation information;
}
