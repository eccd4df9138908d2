/*
 * Defines a Binder interface that answers, by adapter class name, whether an adapter exists and
 * creates one. The Stub is the serving side: it reads each incoming transaction and calls the
 * local implementation. The Proxy is the calling side: it writes the same arguments into a Parcel
 * and sends them to the remote binder. Each call must use the same transaction code and the same
 * write/read order on both sides: code 1 for createAdapter and code 2 for hasAdapter, with an
 * interface token followed by one string.
 */
package app.ads;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface AdapterCreator extends IInterface {
    public boolean hasAdapter(String adapterClassName) throws RemoteException;

    public RemoteMediationAdapter createAdapter(String adapterClassName) throws RemoteException;

    static abstract class AdapterCreatorStub extends Binder implements AdapterCreator {
        public AdapterCreatorStub() {
            this.attachInterface(this, "com.google.android.gms.ads.internal.mediation.client.IAdapterCreator");
        }

        /**
         * A null binder gives null. A binder from the same process returns its local object, so
         * calls go straight to it with no parcelling. Any other binder is wrapped in a proxy.
         */
        public static AdapterCreator asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            } else {
                IInterface iinterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.mediation.client.IAdapterCreator");
                return (AdapterCreator) (iinterface != null && iinterface instanceof AdapterCreator ? (AdapterCreator) iinterface : new AdapterCreatorProxy(binder));
            }
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case 1:
                    data.enforceInterface("com.google.android.gms.ads.internal.mediation.client.IAdapterCreator");
                    String arg0 = data.readString();
                    RemoteMediationAdapter result = this.createAdapter(arg0);
                    // The no-exception marker must come before the result, because the proxy calls
                    // readException before reading the binder.
                    reply.writeNoException();
                    // The result must be a Stub or null. A null result writes a null binder, which
                    // the proxy turns back into a null adapter.
                    reply.writeStrongBinder((RemoteMediationAdapter.Stub) result);
                    return true;
                case 2:
                    data.enforceInterface("com.google.android.gms.ads.internal.mediation.client.IAdapterCreator");
                    String arg1 = data.readString();
                    boolean exists = hasAdapter(arg1);
                    reply.writeNoException();
                    // The boolean goes over as 1 or 0; the proxy treats any non-zero int as true.
                    reply.writeInt(exists ? 1:0);
                    return true;
                case 1598968902:
                    // interface descriptor query
                    reply.writeString("com.google.android.gms.ads.internal.mediation.client.IAdapterCreator");
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        public static final class AdapterCreatorProxy implements AdapterCreator {
            public final IBinder remote;

            public AdapterCreatorProxy(IBinder remote) {
                this.remote = remote;
            }

            public final IBinder asBinder() {
                return this.remote;
            }

            public final RemoteMediationAdapter createAdapter(String adapterClassName) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                RemoteMediationAdapter adapter;

                try {
                    data.writeInterfaceToken("com.google.android.gms.ads.internal.mediation.client.IAdapterCreator");
                    data.writeString(adapterClassName);
                    // A code of 1 sends this to the createAdapter case of onTransact, with the
                    // flag 0 making it a call that waits for a reply.
                    this.remote.transact(1, data, reply, 0);
                    reply.readException();
                    IBinder binder = reply.readStrongBinder();
                    if (binder == null) {
                        adapter = null;
                    } else {
                        IInterface iinterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.mediation.client.IMediationAdapter");
                        // The returned binder is checked against the mediation adapter descriptor.
                        // A local adapter is used directly, and any other is wrapped in
                        // RemoteMediationAdapter's proxy.
                        adapter = iinterface != null && iinterface instanceof RemoteMediationAdapter ? (RemoteMediationAdapter) iinterface : new RemoteMediationAdapter.Stub.Proxy(binder);
                    }
                } finally {
                    // Both parcels go back to the pool in finally, so a failed transact or a
                    // rethrown remote exception does not leave them held.
                    reply.recycle();
                    data.recycle();
                }

                return adapter;
            }

            public final boolean hasAdapter(String adapterClassName) throws RemoteException {
                boolean result;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                        data.writeInterfaceToken("com.google.android.gms.ads.internal.mediation.client.IAdapterCreator");
                        data.writeString(adapterClassName);
                        // Code 2 matches the hasAdapter case in onTransact.
                        this.remote.transact(2, data, reply, 0);
                        reply.readException();
                        result = reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return result;
            }
        }
    }
}
