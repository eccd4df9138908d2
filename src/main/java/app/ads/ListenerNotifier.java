/*
 * Forwards a stored listener handle to the remote listener carried by an event; when the event has
 * no listener, onEvent does nothing.
 */
package app.ads;

import android.os.RemoteException;

public final class ListenerNotifier implements ListenerRegistry.ListenerCallback {

    public final AdListenerHandle handle;

    public ListenerNotifier(AdListenerHandle listenerHandle) {
        this.handle = listenerHandle;
    }

    @Override
    public final void onEvent(ListenerEvent event) throws RemoteException {
        RemoteAdListener listener = event.listener;
        if (listener != null) {
            listener.addListener(handle);
        }
    }
}
