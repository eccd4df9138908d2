/*
 * Outcome of a silent re-login; reloginRequired defaults to false.
 */
package app.domain;

/**
 * Outcome of logging in again with the stored credentials: reloginRequired when the server no
 * longer accepts them, so the customer has to log in on the login screen.
 */
public final class AuthResult {
    public boolean reloginRequired;
}
