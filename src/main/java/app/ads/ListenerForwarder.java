/*
 * Holds one remote callback and, when an event is dispatched, hands that callback to the event's
 * remote listener; events with no listener are skipped.
 */
package app.ads;

import android.os.RemoteException;

public final class ListenerForwarder implements ListenerRegistry.ListenerCallback {
  public final RemoteCallback listener;

  public ListenerForwarder(RemoteCallback listener) {
    this.listener = listener;
  }

  @Override
  public void dispatchTo(ListenerEvent event) throws RemoteException {
    RemoteListener event_internal = event.remoteListener;
    if (event_internal != null) {
      event_internal.onRegister(listener);
    }
  }
}
