/*
 * Fans register and unregister out to a fixed array of receivers, here a single
 * ConnectivityReceiver for the session type. It logs each receiver's new state after that
 * receiver's call.
 */
package daltalix;

import android.content.Context;

/**
 * A group of {@link NetworkReceiverHook}s that are registered and unregistered together.
 */
public final class ReceiverGroup implements NetworkReceiverHook {

    public final NetworkReceiverHook[] receivers;

    public ReceiverGroup(SessionType sessionType) {
        // Built once at construction. The same receiver instances are reused across register and
        // unregister cycles, which their registered flags rely on.
        receivers = new NetworkReceiverHook[] {
                new ConnectivityReceiver(sessionType),
        };
    }

    @Override public final void register(Context context) {
        for (NetworkReceiverHook receiver : receivers) {
            receiver.register(context);
            Logger2.logReceiverState(receiver, true);
        }
    }

    @Override public final void unregister(Context context) {
        for (NetworkReceiverHook receiver : receivers) {
            receiver.unregister(context);
            Logger2.logReceiverState(receiver, false);
        }
    }

}
