/*
 * Forwards one ad event to the holder's callback, doing nothing when no callback is set.
 */
package app.ads;

import android.os.RemoteException;

import app.ads.internal.IAdCallback;

public final class ForwardingCallback implements ListenerRegistry.Action {
    @Override
    public final void run(CallbackHolder holder) throws RemoteException {
        IAdCallback callback = holder.adCallback;
        if (callback != null) {
            // A RemoteException from the callback propagates to whoever runs this action.
            callback.onAdEvent();
        }
    }
}
