/*
 * Service result that adds the AccountInfo JSON object to what ServiceResultCore holds.
 */
package account;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.serviceresult.ServiceResultCore;

public final class AccountServiceResult extends ServiceResultCore {

    @Expose
    @SerializedName("AccountInfo")
    public AccountInfo accountInfo;
}
