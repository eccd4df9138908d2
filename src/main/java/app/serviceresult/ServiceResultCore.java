/*
 * Base for result bodies that carry a ServiceInfo under the "ServiceInfo" key.
 */
package app.serviceresult;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public abstract class ServiceResultCore {

    @Expose
    @SerializedName("ServiceInfo")
    public ServiceInfo serviceInfo;
}
