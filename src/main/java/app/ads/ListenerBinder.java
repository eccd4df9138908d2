package app.ads;

import android.os.RemoteException;

public final class ListenerBinder extends RemoteAdListener.Stub {
    public final ListenerRegistry registry;

    public ListenerBinder(ListenerRegistry registry) {
        this.registry = registry;
    }

    @Override
    public final void addListener(AdListenerHandle listenerHandle) throws RemoteException {
        // Queue a callback that forwards the handle to the remote listener
        ListenerNotifier notifier = new ListenerNotifier(listenerHandle);

        // Each call queues a new notifier, so adding the same handle twice gives two separate
        // entries.
        registry.listeners.add(notifier);
    }
}
