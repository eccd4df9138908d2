package calrovia;

import app.serviceresult.ServiceResultCore;

import gsonannotations.Expose;
import gsonannotations.SerializedName;

public final class ChangePasswordResult extends ServiceResultCore {
    /**
     * Null when the "ChangePasswordResult" key is absent from the response.
     */
    @Expose
    @SerializedName("ChangePasswordResult")
    public ResultStatus changePasswordResult;
}
