/*
 * Gson model of the AutoPushAction reply, with the result nested under the ServiceResult and
 * AutoPushActionResult keys.
 */
package pushaction;

import app.serviceresult.ServiceResultBase;
import app.serviceresult.ServiceResultCore;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of AutoPushAction (start, stop or change the auto-push of an ad).
 */
public final class AutoPushActionResponse extends ServiceResultBase {

    @Expose
    @SerializedName("ServiceResult")
    public AutoPushActionServiceResult serviceResult;

    @Override
    public final ServiceResultCore getResultBase() {
        // This returns null when the JSON had no ServiceResult key, because Gson then leaves the
        // field unset.
        return serviceResult;
    }

    public static final class AutoPushActionServiceResult extends ServiceResultCore {

        @Expose
        @SerializedName("AutoPushActionResult")
        public AutoPushActionResult autoPushActionResult;
    }
}
