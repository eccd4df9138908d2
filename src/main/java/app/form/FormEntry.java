/*
 * Gson model of one form field: its data and input types, optional date format, hint, length
 * bounds, order and selectable values.
 */
package app.form;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public final class FormEntry {
    @Expose
    @SerializedName("dataType")
    public String dataType;

    @Expose
    @SerializedName("dateFormat")
    public String dateFormat;

    @Expose
    @SerializedName("hideTopPlaceholder")
    public Boolean hideTopPlaceholder;

    @Expose
    @SerializedName("hint")
    public String hint;

    @Expose
    @SerializedName("inputType")
    public String inputType;

    /**
     * The length bounds are boxed Integers, so an absent bound stays null rather than 0, and
     * callers must check it before unboxing.
     */
    @Expose
    @SerializedName("maximumLength")
    public Integer maximumLength;

    @Expose
    @SerializedName("minimumLength")
    public Integer minimumLength;

    @Expose
    @SerializedName("order")
    public Integer order;

    @Expose
    @SerializedName("structDataType")
    public Integer structDataType;

    /**
     * Empty by default; each value may carry a child FormBlock, which lets forms nest.
     */
    @Expose
    @SerializedName("values")
    public List<FormEntryValue> values = new ArrayList();
}
