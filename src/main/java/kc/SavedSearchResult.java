/*
 * Service result holding a single SavedSearch, read from the same "RemSearchResultSet" key that
 * RemSearchResult reads as a list.
 */
package kc;

import app.serviceresult.ServiceResultCore;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class SavedSearchResult extends ServiceResultCore {
    @Expose @SerializedName("RemSearchResultSet")
    public SavedSearch savedSearch;
}
