/*
 * Service result that adds the AppMessageResult payload, the content versions, to the core result
 * fields.
 */
package app.model.response;

import app.serviceresult.ServiceResultCore;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

final public class ServiceResult extends ServiceResultCore {
    @Expose
    @SerializedName("AppMessageResult")
    public ContentVersions appMessageResult;
}
