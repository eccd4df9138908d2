package io.garleren.sdk.audience;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

import annotations.Expose;
import annotations.JsonKey;

/**
 * Body of the /audience/ reply. Only a non-empty mapping is saved to prefs.
 */
public final class AudienceResponse implements Serializable {
    @Expose
    @JsonKey("mapping")
    protected HashMap<String, ArrayList<String>> mapping;
    @Expose
    @JsonKey("tags")
    protected ArrayList<String> tags;
}
