/*
 * Gson model that carries the token string of the login token result.
 */
package app.auth;

import com.google.gson.annotations.Expose;

public final class TokenInfo {
    @Expose
    public String token;


}
