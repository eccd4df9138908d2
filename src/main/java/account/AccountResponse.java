/*
 * Gson response whose ServiceResult key holds the account result; getResultBase returns it, null
 * when absent, for shared result handling.
 */
package account;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.serviceresult.ServiceResultBase;
import app.serviceresult.ServiceResultCore;

public final class AccountResponse extends ServiceResultBase {

    @Expose
    @SerializedName("ServiceResult")
    public AccountServiceResult serviceResult;

    @Override
    public final ServiceResultCore getResultBase() {
        return serviceResult;
    }
}
