/*
 * Pair of calls to attach a receiver to a Context and to detach it.
 */
package daltalix;

import android.content.Context;

public interface NetworkReceiverHook {
    void register(Context context);
    void unregister(Context context);

}
