package login3;

import app.serviceresult.ServiceResultCore;

import json.Expose;
import json.JsonKey;

/**
 * Adds the LoginResult payload to the common service result fields.
 */
public final class LoginServiceResult extends ServiceResultCore {

    @Expose
    @JsonKey( "LoginResult" )
    public LoginResult loginResult;
}
