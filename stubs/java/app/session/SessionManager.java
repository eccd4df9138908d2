/*
 * Stand-in for the fraud-prevention SDK's session manager (the outside device-check service). It
 * keeps the last session it was started with and contacts no host.
 */
package app.session;

public class SessionManager {

    public static SessionManager instance;

    public SessionParams params;

    public void initialize(SessionParams params) {
        this.params = params;
    }
}
