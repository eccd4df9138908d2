/*
 * Binder stub that, on each registration, wraps the incoming callback in a ListenerForwarder and
 * adds it to the registry's callback collection.
 */
package app.ads;

import android.os.RemoteException;

public final class ListenerStub extends RemoteListener.Stub {
  public final ListenerRegistry registry;

  public ListenerStub(ListenerRegistry registry) {
    this.registry = registry;
  }

  @Override
  public void onRegister(RemoteCallback callback) throws RemoteException {
    registry.callbacks.add(new ListenerForwarder(callback));
  }
}
