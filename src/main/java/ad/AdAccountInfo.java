/*
 * Gson-mapped holder for one ad account record, with each JSON key fixed by @SerializedName and
 * marked @Expose so Gson includes it when filtering on that annotation.
 */
package ad;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class AdAccountInfo {

    @Expose
    @SerializedName( "adnumber" )
    public String adnumber;

    @Expose
    @SerializedName( "password" )
    public String password;

    @Expose
    @SerializedName( "url" )
    public String url;

    @Expose
    @SerializedName( "proofreading" )
    public String proofreading;

    /**
     * Boxed Boolean, so a missing key stays null rather than false.
     */
    @Expose
    @SerializedName( "customercreated" )
    public Boolean customercreated;

    @Expose
    @SerializedName( "customerid" )
    public String customerid;
}
