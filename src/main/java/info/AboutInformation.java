/*
 * Three texts filled by Gson from the Info object; an absent key leaves its field null, so callers
 * check before showing it.
 */
package info;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class AboutInformation {

    @Expose
    @SerializedName("imprint")
    public String imprint;

    @Expose
    @SerializedName("security")
    public String security;

    @Expose
    @SerializedName("termsofservice")
    public String termsOfService;
}
