/*
 * Gson shape of a suggestion's category. hidden and highlight are boxed, so they are null when the
 * answer omits them.
 */
package app.autocomplete;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class AutocompleteCategory {

    @Expose
    @SerializedName("id")
    public String id;

    @Expose
    @SerializedName("name")
    public String name;

    @Expose
    @SerializedName("hidden")
    public Boolean hidden;

    @Expose
    @SerializedName("highlight")
    public Boolean highlight;
}
