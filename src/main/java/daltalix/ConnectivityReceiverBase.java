/*
 * Lets a broadcast receiver be attached to and detached from a Context for connectivity-change
 * broadcasts. A registered flag keeps the two calls paired.
 */
package daltalix;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

public abstract class ConnectivityReceiverBase extends BroadcastReceiver implements NetworkReceiverHook {

    public boolean registered = false;

    /**
     * A second register is refused with a warning instead of adding the receiver again.
     */
    @Override final public void register(Context context) {
        if (registered) {
            Logger2.logWarning(
                    this.getClass().getSimpleName().concat(" is already registered!")
            );
            return;
        }
        context.registerReceiver(this,
                new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        registered = true;
    }

    /**
     * Guarded because Android throws when a receiver that is not registered is unregistered.
     */
    @Override final public void unregister(Context context) {
        if (!registered) {
            Logger2.logWarning(
                    this.getClass().getSimpleName().concat(" is NOT registered!")
            );
            return;
        }
        context.unregisterReceiver(this);
        registered = false;
    }

}
