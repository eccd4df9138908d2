/*
 * Gson model of account credit details, keyed by its field names.
 */
package account;

import com.google.gson.annotations.Expose;

public final class AccountInfo {

    @Expose
    public String creditLabel;

    @Expose
    public boolean isCreditsUser;
}
