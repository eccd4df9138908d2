/*
 * Static helper with no instances that labels the active connection for tracking.
 */
package network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The kind of the active connection, as a tracking label.
 */
public final class NetworkTypes {

    private NetworkTypes() {
    }

    /**
     * "WIFI", "MOBILE" or another type name of the active network, or "NONE" without one.
     */
    public static String getConnectionType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager is treated like having no network at all.
        NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        if (info == null || !info.isConnected()) {
            return "NONE";
        }
        // The type name is upper-cased, so the label does not depend on the case the platform
        // returns.
        return info.getTypeName().toUpperCase();
    }
}
