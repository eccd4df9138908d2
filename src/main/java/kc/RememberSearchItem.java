package kc;

import k8.Expose;
import k8.SerializedName;

public final class RememberSearchItem {
    /**
     * Serialized as "searchID"; defaults to empty text instead of null.
     */
    @Expose @SerializedName("searchID")
    public String searchId = "";
}
