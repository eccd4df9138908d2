/*
 * Wraps the JSON Contact object, which is the contact as the server stored it.
 */
package contacts;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class SaveContactResult {

    @Expose
    @SerializedName("Contact")
    public ContactResponseItem saveContactResultItem;
}
