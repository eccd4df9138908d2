package calrovia;

import app.serviceresult.ServiceResultCore;

import gsonannotations.Expose;
import gsonannotations.SerializedName;

public final class SendPasswordResult extends ServiceResultCore {
    /**
     * Null when the "SendPasswordResult" key is absent from the response.
     */
    @Expose
    @SerializedName("SendPasswordResult")
    public ResultStatus sendPasswordResult;
}
