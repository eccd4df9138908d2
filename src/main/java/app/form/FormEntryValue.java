/*
 * One selectable value of an entry: id, text, default flag and an optional child FormBlock,
 * through which blocks nest.
 */
package app.form;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class FormEntryValue {
    @Expose
    @SerializedName("child")
    public FormBlock child;

    @Expose
    @SerializedName("id")
    public Integer id;

    @Expose
    @SerializedName("isDefault")
    public Boolean isDefault;

    @Expose
    @SerializedName("value")
    public String value;
}
