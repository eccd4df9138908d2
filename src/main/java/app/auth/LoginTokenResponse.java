package app.auth;

import app.serviceresult.ServiceResultCore;

/**
 * Result part of the login response that holds the token information.
 */
public final class LoginTokenResponse extends ServiceResultCore {
    @k8.a_2
    @k8.c_2(value = "GetLoginTokenResult")
    public TokenInfo tokenInfo;

}
