/*
 * Gson model of one remembered search id read from "searchID", starting as an empty string rather
 * than null.
 */
package kc;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class RememberSearchItem {
    @Expose @SerializedName("searchID")
    public String searchId = "";
}
