/*
 * Login ServiceResult body: the common ServiceResultCore fields plus the LoginResult found under
 * "LoginResult".
 */
package login3;

import app.serviceresult.ServiceResultCore;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class LoginServiceResult extends ServiceResultCore {

    @Expose
    @SerializedName( "LoginResult" )
    public LoginResult loginResult;
}
