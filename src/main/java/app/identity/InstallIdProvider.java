/*
 * Creates a fresh random UUID on each call and uses it as the session id to initialize the shared
 * SessionManager, together with the context, the configured app id and the region "eu". The
 * manager is created lazily on first use and the same UUID is returned to the caller.
 */
package app.identity;

import android.content.Context;

import config.ConfigDefaults;

import java.util.UUID;

import app.session.SessionManager;
import app.session.SessionParams;

public final class InstallIdProvider {
    public final Context context;

    public InstallIdProvider(Context context) {
        this.context = context;
    }

    public String generateId() {
        SessionParams params = new SessionParams();
        params.context = context;
        params.appId = ConfigDefaults.appId;
        String uuid = UUID.randomUUID().toString();
        params.sessionId = uuid;
        params.region = "eu";
        SessionManager manager;
        // Locking on the class object means concurrent first calls create only one SessionManager;
        // initialize runs after the lock is released, so it is not serialized by it.
        synchronized (SessionManager.class) {
            if (SessionManager.instance == null) {
                SessionManager.instance = new SessionManager();
            }
            manager = SessionManager.instance;
        }
        manager.initialize(params);
        return uuid;
    }
}
