/*
 * Gson reply wrapper: the ServiceResult JSON object is read into the empty nested subclass, so
 * only fields that ServiceResultCore declares get filled. getResultBase hands that object to the
 * shared ServiceResultBase handling.
 */
package pushregistration;

import app.serviceresult.ServiceResultBase;
import app.serviceresult.ServiceResultCore;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of MessagingRegisterUser; only its service info is read.
 */
public final class MessagingRegisterResponse extends ServiceResultBase {

    @Expose
    @SerializedName("ServiceResult")
    public MessagingRegisterServiceResult serviceResult;

    @Override
    public final ServiceResultCore getResultBase() {
        // Null when the reply carried no ServiceResult key.
        return serviceResult;
    }

    public static final class MessagingRegisterServiceResult extends ServiceResultCore {
    }
}
