package app.auth;

/**
 * Carries the token from the login token result; it may be null.
 */
public final class TokenInfo {
    @k8.a_2
    public String token;


}
