/*
 * Top-level response whose ServiceResult key is parsed into serviceResult. getResultBase hands
 * that object to base-class code as a ServiceResultCore, and it is null when the key was absent.
 */
package app.model.response;

import app.serviceresult.ServiceResultBase;
import app.serviceresult.ServiceResultCore;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

final public class ServiceResponse extends ServiceResultBase {
    @Expose
    @SerializedName("ServiceResult")
    public ServiceResult serviceResult;

    @Override
    public final ServiceResultCore getResultBase() {
        return this.serviceResult;
    }
}
