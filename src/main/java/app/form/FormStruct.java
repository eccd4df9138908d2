/*
 * Named list of form blocks; blocks has no default, so it stays null when the JSON lacks it.
 */
package app.form;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class FormStruct {
    @Expose
    @SerializedName("blocks")
    public List<FormBlock> blocks;

    @Expose
    @SerializedName("name")
    public String name;
}
