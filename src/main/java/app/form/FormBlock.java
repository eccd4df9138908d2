/*
 * Gson model of one form block: a named, ordered group of entries with flags for commercial use,
 * adjacency and whether the block is required.
 */
package app.form;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public final class FormBlock {
    @Expose
    @SerializedName("commercial")
    public Boolean commercial;

    @Expose
    @SerializedName("entriesAdjacent")
    public Boolean entriesAdjacent;

    @Expose
    @SerializedName("name")
    public String name;

    @Expose
    @SerializedName("order")
    public Integer order;

    @Expose
    @SerializedName("required")
    public Boolean required;

    /**
     * Starts as an empty list, so a block whose JSON has no entries key still yields a list.
     */
    @Expose
    @SerializedName("entries")
    public List<FormEntry> entries = new ArrayList();
}
