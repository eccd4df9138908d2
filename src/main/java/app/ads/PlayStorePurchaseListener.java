/*
 * Defines a binder interface with two remote calls and a Stub whose asInterface hands back a local
 * implementation from the same process or, when there is none, a Proxy that marshals each call
 * into Parcels and sends it through IBinder.transact. The transaction codes 1 and 2 and the
 * interface descriptor string must match those the receiving side dispatches on.
 */
package app.ads;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import binders.ListenerBinder;

public interface PlayStorePurchaseListener extends IInterface {
    boolean isPurchaseValid(String str) throws RemoteException;

    void registerListener(ListenerBinder listener) throws RemoteException;

    abstract class Stub extends Binder implements PlayStorePurchaseListener {
        public static PlayStorePurchaseListener asInterface(IBinder binder) {
            // A null binder yields a null listener rather than a proxy.
            if (binder == null) {
                return null;
            }
            // A non-null result means the implementation lives in this process, so it is returned
            // directly and no marshalling happens.
            IInterface local = binder.queryLocalInterface("com.google.android.gms.ads.internal.purchase.client.IPlayStorePurchaseListener");
            if (local != null && local instanceof PlayStorePurchaseListener) {
                return (PlayStorePurchaseListener) local;
            }
            return new Proxy(binder);
        }

        // Forwards calls to a listener living in another process.
        public static final class Proxy implements PlayStorePurchaseListener {
            public final IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public final boolean isPurchaseValid(String str) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // The interface token lets the receiving side check that the call is meant for
                    // this interface.
                    data.writeInterfaceToken("com.google.android.gms.ads.internal.purchase.client.IPlayStorePurchaseListener");
                    data.writeString(str);
                    // Flag 0 makes the call synchronous, so the reply is filled before transact
                    // returns.
                    remote.transact(1, data, reply, 0);
                    // Rethrows on this side any exception the remote side wrote into the reply.
                    reply.readException();
                    // The remote answer is an int, with any nonzero value meaning true.
                    return reply.readInt() != 0;
                } finally {
                    // Both parcels go back to the pool even when transact or readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final IBinder asBinder() {
                // Returning the wrapped binder lets the proxy be passed on to other processes.
                return remote;
            }

            @Override
            public final void registerListener(ListenerBinder listener) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.google.android.gms.ads.internal.purchase.client.IPlayStorePurchaseListener");
                    // Sending the binder itself lets the remote side call back into the listener.
                    data.writeStrongBinder(listener);
                    remote.transact(2, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
