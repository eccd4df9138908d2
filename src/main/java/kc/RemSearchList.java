/*
 * Gson model of a saved-search result set: the SavedSearch entries under "RemSearches" plus the
 * totalhits and count numbers sent with them.
 */
package kc;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class RemSearchList {
    @Expose @SerializedName("RemSearches")
    public List<SavedSearch> remSearches;

    @Expose
    public int totalhits;

    @Expose
    public int count;
}
