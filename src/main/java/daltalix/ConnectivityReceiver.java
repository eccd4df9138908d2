package daltalix;

import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;

/**
 * Tracks the last seen connectivity and network type for one session so that only changes are
 * logged.
 */
public final class ConnectivityReceiver extends ConnectivityReceiverBase {

    public final SessionType serviceType;
    public boolean firstReceive = true;
    public boolean connected = false;
    public NetworkUtils.NetworkType networkType = NetworkUtils.NetworkType.unknown;

    public ConnectivityReceiver(SessionType sessionType) {
        this.serviceType = sessionType;
    }

    /**
     * The first broadcast only records the starting state and logs nothing. Later broadcasts are
     * compared against that state.
     */
    @Override public final void onReceive(Context context, Intent intent) {

        BaseBundle extras = intent.getExtras();

        // A broadcast without the noConnectivity extra counts as connected, including one with no
        // extras at all.
        boolean currentNetworkConnectivity = true;

        // The noConnectivity extra is present when there is no network at all
        if (extras != null && extras.containsKey("noConnectivity")) {

            currentNetworkConnectivity = false;

        }

        // Filter initial receive
        if (firstReceive) {

            firstReceive = false;

            // Set initial network connectivity state.
            connected = currentNetworkConnectivity;

            // Get the current network type.
            networkType = NetworkUtils.getNetworkType(Session2.sessionFor(serviceType).sessionCore.context);

        } else {

            // Log only when the network connectivity changed.
            if (currentNetworkConnectivity != connected) {

                // Regaining connectivity is logged with InternetConnectionEvent(1), and losing it
                // with InternetConnectionEvent(2).
                if (currentNetworkConnectivity) {

                    Session2.sessionFor(serviceType).logEvent(new InternetConnectionEvent(1));

                } else {

                    Session2.sessionFor(serviceType).logEvent(new InternetConnectionEvent(2));

                }

                connected = currentNetworkConnectivity;
            }

            // Get current network type.
            NetworkUtils.NetworkType currentNetworkType = NetworkUtils.getNetworkType(Session2.sessionFor(serviceType).sessionCore.context);

            // Log only when connected to a different network type.
            if (currentNetworkType != networkType && currentNetworkType != NetworkUtils.NetworkType.disconnected) {

                // Disconnected is never stored as networkType. So reconnecting to the same type
                // used before a drop logs no type change here.
                InternetConnectionEvent e = new InternetConnectionEvent(3);

                Session2.sessionFor(serviceType).logEvent(e);

                networkType = currentNetworkType;
            }
        }
    }
}
