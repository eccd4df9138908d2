/*
 * Service result of a send-password call; it carries its status object next to the fields
 * inherited from ServiceResultCore.
 */
package calrovia;

import app.serviceresult.ServiceResultCore;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class SendPasswordResult extends ServiceResultCore {
    @Expose
    @SerializedName("SendPasswordResult")
    public ResultStatus sendPasswordResult;
}
