/*
 * Gson target for the reply. The ServiceResult key holds the shared result info plus a
 * CusInfoForInsertResult with two show flags. The flags are primitive, so a missing key or a
 * missing result object reads as false.
 */
package insertinfo;

import app.serviceresult.ServiceResultBase;
import app.serviceresult.ServiceResultCore;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of CusInfoForInsert: what the insert form shows to this customer.
 */
public final class CusInfoForInsertResponse extends ServiceResultBase {

    @Expose
    @SerializedName("ServiceResult")
    public CusInfoForInsertServiceResult serviceResult;

    @Override
    public final ServiceResultCore getResultBase() {
        return serviceResult;
    }

    /**
     * Nested static classes need no outer instance, so Gson can build them on its own.
     */
    public static final class CusInfoForInsertServiceResult extends ServiceResultCore {

        @Expose
        @SerializedName("CusInfoForInsertResult")
        public CusInfoForInsertResult cusInfoForInsertResult;
    }

    public static final class CusInfoForInsertResult {

        @Expose
        @SerializedName("showNewsletterRegistration")
        public boolean showNewsletterRegistration;

        @Expose
        @SerializedName("showUwgNotification")
        public boolean showUwgNotification;
    }
}
