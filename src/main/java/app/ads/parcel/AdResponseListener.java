/*
 * Defines the callback that delivers an AdResponseParcel across a binder, with both ends of the
 * call. Proxy runs on the sending side: it writes the descriptor token, a presence marker and the
 * response into a Parcel and transacts code 1. Stub runs on the receiving side: it checks the
 * token, reads the marker and the response, and calls onAdResponse. Both sides must agree on the
 * descriptor, the code and the marker layout.
 */
package app.ads.parcel;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.request.AdResponseParcel;

public interface AdResponseListener extends IInterface {
  void onAdResponse(AdResponseParcel adResponseParcel)
      throws RemoteException;

  abstract class Stub extends Binder implements AdResponseListener {
    public Stub() {
      attachInterface(this, "com.google.android.gms.ads.internal.request" +
          ".IAdResponseListener");
    }

    @Override final public IBinder asBinder() {
      return this;
    }

    @Override final public boolean onTransact(int code, Parcel data,
                                              Parcel reply, int flags)
        throws RemoteException {
      // Stays null when the marker is zero, so onAdResponse implementations can receive null.
      AdResponseParcel adResponseParcel = null;
      switch (code) {
        case INTERFACE_TRANSACTION:
          reply.writeString("com.google.android.gms.ads.internal.request" +
              ".IAdResponseListener");
          return true;
        case 1:
          data.enforceInterface("com.google.android.gms.ads.internal.request" +
              ".IAdResponseListener");
          if (data.readInt() != 0) {
            adResponseParcel = AdResponseParcelCreator
                .readAdResponseParcel(data);
          }
          onAdResponse(adResponseParcel);
          reply.writeNoException();
          return true;
        default:
          return super.onTransact(code, data, reply, flags);
      }
    }

    /**
     * Wraps a remote binder; AdRequestService.Stub creates one when the listener binder is not a
     * local object.
     */
    public static final class Proxy implements AdResponseListener {
      public final IBinder remote;

      public Proxy(IBinder binder) {
        remote = binder;
      }

      @Override
      public final void onAdResponse(AdResponseParcel adResponseParcel)
          throws RemoteException {
        // Both parcels come from the pool and are recycled in finally, even when transact or
        // readException throws.
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("com.google.android.gms.ads.internal" +
              ".request.IAdResponseListener");
          if (adResponseParcel != null) {
            data.writeInt(1);
            // Flag 0 marks an ordinary argument write rather than a return value.
            adResponseParcel.writeToParcel(data, 0);
          } else {
            data.writeInt(0);
          }
          // Flags 0 makes the call synchronous, so the reply holds the Stub's no-exception header,
          // and readException rethrows any exception written on the other side.
          remote.transact(1, data, reply, 0);
          reply.readException();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public final IBinder asBinder() {
        // Returns the wrapped binder, so this proxy stands for the remote object when passed on.
        return remote;
      }
    }
  }
}
