/*
 * Outer wrapper for the form structure response. getResultBase hands the ServiceResult payload to
 * the base class and returns null when that key was absent.
 */
package app.form;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.serviceresult.ServiceResultBase;
import app.serviceresult.ServiceResultCore;

public final class FormStructServiceResult extends ServiceResultBase {
    @Expose
    @SerializedName("ServiceResult")
    public FormStructResponse serviceResult;

    @Override // app.serviceresult.ServiceResultBase
    public final ServiceResultCore getResultBase() {
        return this.serviceResult;
    }
}
