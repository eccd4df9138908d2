/*
 * Gson model holding the searches number and the RememberSearchItem entries read from
 * "RememberSearch".
 */
package kc;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class RememberSearchList {
    @Expose
    public int searches;

    @Expose @SerializedName("RememberSearch")
    public List<RememberSearchItem> rememberSearch;
}
