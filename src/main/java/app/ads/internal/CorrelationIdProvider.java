/*
 * Binder interface with a single call, getValue, which returns a long. asInterface hands back the
 * local implementation when the binder lives in this process, and otherwise wraps it in Proxy,
 * which marshals the call under the ICorrelationIdProvider descriptor.
 */
package app.ads.internal;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface CorrelationIdProvider extends IInterface {
    long getValue() throws RemoteException;

    public static abstract class Stub extends Binder implements CorrelationIdProvider {

        public static final class Proxy implements CorrelationIdProvider {
            public final IBinder remote;

            public Proxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override
            public final IBinder asBinder() {
                return this.remote;
            }

            @Override
            public final long getValue() throws RemoteException {
                // Both parcels are recycled in the finally block, so they go back to the pool even
                // when transact or readException throws.
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.google.android.gms.ads.internal.client.ICorrelationIdProvider");
                    // Transaction code 1 with flags 0 is a two-way call that waits for the reply;
                    // readException rethrows any error the remote side wrote, before the long is
                    // read.
                    this.remote.transact(1, obtain, obtain2, 0);
                    obtain2.readException();
                    return obtain2.readLong();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }
        }

        public static CorrelationIdProvider asInterface(IBinder iBinder) {
            // A null binder gives null, not a Proxy.
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.client.ICorrelationIdProvider");
            return (queryLocalInterface == null || !(queryLocalInterface instanceof CorrelationIdProvider)) ? new Proxy(iBinder) : (CorrelationIdProvider) queryLocalInterface;
        }
    }
}
