package kc;

import k8.Expose;
import k8.SerializedName;

import java.util.List;

public final class RemSearchList {
    @Expose @SerializedName("RemSearches")
    public List<SavedSearch> remSearches;

    /**
     * Primitive counts, so an unset value reads as 0.
     */
    @Expose
    public int totalhits;

    @Expose
    public int count;
}
