/*
 * Values from a login result, each under its JSON key; elmId is a boxed Long, so an absent value
 * stays null.
 */
package login3;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class LoginResult {

    @Expose
    @SerializedName( "cusno" )
    public String cusNo;

    @Expose
    @SerializedName( "securitykey" )
    public String securityKey;

    @Expose
    @SerializedName( "elmid" )
    public Long elmId;

}
