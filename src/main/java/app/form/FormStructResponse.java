/*
 * Service result core that carries the form structure read from the StructBlocks key.
 */
package app.form;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.serviceresult.ServiceResultCore;

public final class FormStructResponse extends ServiceResultCore {
    @Expose
    @SerializedName("StructBlocks")
    public FormStruct structBlocks;
}
