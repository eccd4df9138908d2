/*
 * Stand-in for the fraud-prevention SDK's session settings (the outside device-check service the
 * app starts a session with before contacting a seller). Holds what the app passes in.
 */
package app.session;

import android.content.Context;

public class SessionParams {

    public Context context;
    public String appId;
    public String sessionId;
    public String region;
}
