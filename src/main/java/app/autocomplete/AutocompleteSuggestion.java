/*
 * Gson shape of one suggested search term and its optional category.
 */
package app.autocomplete;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class AutocompleteSuggestion {

    @Expose
    @SerializedName("suggestion")
    public String suggestion;

    @Expose
    @SerializedName("category")
    public AutocompleteCategory category;
}
