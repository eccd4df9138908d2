package kc;

import app.serviceresult.ServiceResultCore;
import k8.Expose;
import k8.SerializedName;

public final class RemSearchResult extends ServiceResultCore {
    /**
     * Same key as SavedSearchResult, but read here as a list wrapper.
     */
    @Expose @SerializedName("RemSearchResultSet")
    public RemSearchList remSearchResultSet;
}
