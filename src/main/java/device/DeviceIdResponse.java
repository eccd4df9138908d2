/*
 * Gson maps the reply's ServiceResult object onto serviceResult, whose DeviceId field holds the
 * id. The base class reaches the shared status through getResultBase.
 */
package device;

import app.serviceresult.ServiceResultBase;
import app.serviceresult.ServiceResultCore;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Response of GetDeviceId: the service info and the device id the server assigned.
 */
public final class DeviceIdResponse extends ServiceResultBase {

    @Expose
    @SerializedName("ServiceResult")
    public DeviceIdResult serviceResult;

    /**
     * Hands the nested result to the base class as its status holder; it is null when the reply
     * had no ServiceResult.
     */
    @Override
    public final ServiceResultCore getResultBase() {
        return serviceResult;
    }

    /**
     * The device id, or null when the response carries none.
     */
    public final String getDeviceId() {
        return serviceResult == null ? null : serviceResult.deviceId;
    }

    public static final class DeviceIdResult extends ServiceResultCore {
        @Expose
        @SerializedName("DeviceId")
        public String deviceId;
    }
}
