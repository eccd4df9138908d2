/*
 * Holds the JSON Contacts array; the list stays null when the key is missing.
 */
package contacts;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class GetContactsResult {

    @Expose
    @SerializedName("Contacts")
    public List<ContactResponseItem> contactsResultItems;
}
