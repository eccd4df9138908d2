/*
 * Gson model nested three levels deep: ServiceResult holds CustomerExists, which holds the flag.
 * getResultBase returns the ServiceResult level for the shared result handling.
 */
package customer;

import app.serviceresult.ServiceResultBase;
import app.serviceresult.ServiceResultCore;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of CusExists: whether a customer with the asked e-mail address exists.
 */
public final class CusExistsResponse extends ServiceResultBase {

    @Expose
    @SerializedName("ServiceResult")
    public CusExistsResult serviceResult;

    @Override
    public final ServiceResultCore getResultBase() {
        return serviceResult;
    }

    public static final class CusExistsResult extends ServiceResultCore {

        @Expose
        @SerializedName("CustomerExists")
        public CustomerExists customerExists;
    }

    public static final class CustomerExists {

        @Expose
        @SerializedName("isCustomerExists")
        public boolean isCustomerExists;
    }
}
