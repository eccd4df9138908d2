package kc;

import app.serviceresult.ServiceResultCore;
import k8.Expose;
import k8.SerializedName;

public final class SavedSearchResult extends ServiceResultCore {
    /**
     * A single search under "RemSearchResultSet", the same key RemSearchResult reads as a list
     * wrapper.
     */
    @Expose @SerializedName("RemSearchResultSet")
    public SavedSearch savedSearch;
}
