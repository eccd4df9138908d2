/*
 * Queries the system's active network to report whether the device is online and what kind of link
 * it uses. Each query first checks the network-state permission and logs a one-time warning when
 * it is missing. Link kinds are NetworkType objects: four fixed ones, plus one per other raw type
 * id, created on first sight and cached so later lookups return the same instance.
 */
package daltalix;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.SparseArray;

public final class NetworkUtils {

    public static final NetworkType getNetworkType(Context context) {

        Context appContext = context.getApplicationContext();
        PackageManager packageManager = appContext.getPackageManager();
        int hasPerm = packageManager.checkPermission(Manifest.permission.ACCESS_NETWORK_STATE, appContext.getPackageName());
        // Without the permission the type cannot be read, so unknown is returned instead of
        // failing.
        if (hasPerm == PackageManager.PERMISSION_DENIED) {
            Logger2.warnPermissionMissing(
                    "retrieve the type of the current connection."
            );
            return NetworkType.unknown;
        }
        ConnectivityManager connectivityManager = (ConnectivityManager) appContext.getSystemService(
                Context.CONNECTIVITY_SERVICE
        );
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        NetworkType networkType;
        if (info != null && info.isConnected()) {
            // This is the raw Android type id. Mobile and wifi map to the fixed instances, and -1
            // and Integer.MIN_VALUE map to disconnected and unknown. Any other id, such as
            // ethernet, goes through the cache.
            int intType = info.getType();

            // -1 stands for no connection type
            if (intType == -1) {
                networkType = NetworkType.disconnected;

            } else if (intType == Integer.MIN_VALUE) {
                networkType = NetworkType.unknown;

            } else if (intType == ConnectivityManager.TYPE_MOBILE) {
                networkType = NetworkType.mobile;

            } else if (intType == ConnectivityManager.TYPE_WIFI) {
                networkType = NetworkType.wifi;

            } else {
                // Callers compare types with == and !=, so reusing one instance per id keeps a
                // repeated type from looking like a change.
                SparseArray<NetworkType> typeCache = NetworkType.typeCache;
                networkType = typeCache.get(
                        intType
                );
                if (networkType == null) {
                    networkType = new NetworkType(intType);
                    typeCache.put(intType, networkType);
                }
            }
        } else {
            networkType = NetworkType.disconnected;
        }

        return networkType;
    }

    public static final boolean isConnected(Context context) {

        Context appContext = context.getApplicationContext();
        PackageManager packageManager = appContext.getPackageManager();
        int hasPerm = packageManager.checkPermission(Manifest.permission.ACCESS_NETWORK_STATE, appContext.getPackageName());
        // With the permission denied, this reports connected, so code that depends on it proceeds
        // as if online.
        if (hasPerm == PackageManager.PERMISSION_DENIED) {
            Logger2.warnPermissionMissing(
                    "retrieve the connectivity of the active connection."
            );
            return true;
        }
        ConnectivityManager connectivityManager = (ConnectivityManager) appContext.getSystemService(
                Context.CONNECTIVITY_SERVICE
        );
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static final class NetworkType {
        public static final NetworkType unknown;
        public static final NetworkType disconnected;
        public static final NetworkType mobile;
        public static final NetworkType wifi;
        public static final SparseArray<NetworkType> typeCache;
        public final int typeId;

        static {
            // These typeIds are this class's own numbering, separate from the ConnectivityManager
            // constants that select them. Instances made for other types carry the raw Android id.
            unknown = new NetworkType(Integer.MIN_VALUE);
            disconnected = new NetworkType(0);
            mobile = new NetworkType(1);
            wifi = new NetworkType(2);
            typeCache = new SparseArray<>();
        }

        public NetworkType(int typeId) {
            this.typeId = typeId;
        }
    }
}
