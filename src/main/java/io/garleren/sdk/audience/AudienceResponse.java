/*
 * Gson model for the audience endpoint's reply: a mapping from string keys to string lists, plus a
 * tag list; requestAudience caches only the mapping.
 */
package io.garleren.sdk.audience;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class AudienceResponse implements Serializable {
    @Expose
    @SerializedName("mapping")
    protected HashMap<String, ArrayList<String>> mapping;
    @Expose
    @SerializedName("tags")
    protected ArrayList<String> tags;
}
