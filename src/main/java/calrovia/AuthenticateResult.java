/*
 * Gson model of the credentials returned by authentication. Each of the three key fields accepts
 * two spellings of its JSON name, and the name fields and changePassword are optional.
 */
package calrovia;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class AuthenticateResult {
    @Expose
    @SerializedName(
            value    = "cusno",
            alternate= "cusNO")
    public String cusNo;
    @Expose
    @SerializedName(
            value    = "securitykey",
            alternate= "securityKey")
    public String securityKey;
    @Expose
    @SerializedName(
            value    = "elmid",
            alternate= "elmID")
    public Long elmId;
    @Expose
    @SerializedName("firstname")
    public String firstName;
    @Expose
    @SerializedName("lastname")
    public String lastName;
    /**
     * It has no SerializedName, so the JSON key is the field name itself; because the type is the
     * Boolean wrapper, it stays null when the key is absent.
     */
    @Expose
    public Boolean changePassword;
}
