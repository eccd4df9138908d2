/*
 * Service result that adds the saved-search list read from the "RemSearchResultSet" key.
 */
package kc;

import app.serviceresult.ServiceResultCore;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class RemSearchResult extends ServiceResultCore {
    @Expose @SerializedName("RemSearchResultSet")
    public RemSearchList remSearchResultSet;
}
