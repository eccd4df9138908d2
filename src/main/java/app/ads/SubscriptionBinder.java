/*
 * Turns each incoming remote ad event into a queued ForwardingCallback action on the registry's
 * listener list.
 */
package app.ads;

import android.os.RemoteException;

import app.ads.internal.IAdCallback;

public final class SubscriptionBinder extends IAdCallback.Stub {
    public final ListenerRegistry registry;

    public SubscriptionBinder(ListenerRegistry forwarder) {
        this.registry = forwarder;
    }

    @Override
    public final void onAdEvent() throws RemoteException {
        // Each call appends a new action, so repeated events queue repeated forwards.
        this.registry.listeners.add(new ForwardingCallback());
    }
}
