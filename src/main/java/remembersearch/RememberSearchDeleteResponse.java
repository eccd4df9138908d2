/*
 * Gson reply wrapper: the ServiceResult JSON object fills the empty nested subclass, so only
 * fields declared by ServiceResultCore are read. getResultBase exposes that object to the shared
 * result handling.
 */
package remembersearch;

import app.serviceresult.ServiceResultBase;
import app.serviceresult.ServiceResultCore;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of RememberSearchDelete; only its service info is read.
 */
public final class RememberSearchDeleteResponse extends ServiceResultBase {

    @Expose
    @SerializedName("ServiceResult")
    public RememberSearchDeleteServiceResult serviceResult;

    @Override
    public final ServiceResultCore getResultBase() {
        // Null when the reply had no ServiceResult key.
        return serviceResult;
    }

    public static final class RememberSearchDeleteServiceResult extends ServiceResultCore {
    }
}
