/*
 * Defines the binder interface a client calls to request an ad, and implements its receiving side.
 * Stub registers itself under the IAdRequestService descriptor and decodes incoming transactions.
 * Code 1 reads an optional AdRequestInfoParcel, hands it to requestAdSync on the AdRequestHandler
 * this stub must also be, and writes the AdResponseParcel into the reply. Code 2 reads the request
 * and a callback binder and passes both to requestAd. Any other code goes to Binder's own
 * handling.
 */
package app.ads.parcel;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.ads.AdRequestHandler;

import com.google.android.gms.ads.internal.request.AdRequestInfoParcel;
import com.google.android.gms.ads.internal.request.AdResponseParcel;

public interface AdRequestService extends IInterface {

  /**
   * Reached through transaction code 2, with the listener that should receive the response; the
   * listener is null when the caller sent no binder.
   */
  void requestAd(AdRequestInfoParcel adRequestInfoParcel,
                 AdResponseListener adResponseListener)
      throws RemoteException;

  abstract class Stub extends Binder implements AdRequestService {
    public Stub() {
      // Registering the descriptor lets queryLocalInterface hand this object directly to callers
      // in the same process.
      attachInterface(this, "com.google.android.gms.ads.internal.request" +
          ".IAdRequestService");
    }

    @Override final public IBinder asBinder() {
      return this;
    }

    @Override final public boolean onTransact(int code, Parcel data,
                                              Parcel reply, int flags)
        throws RemoteException {
      // Stays null unless the caller's presence marker is non-zero, so both handlers must accept a
      // null request.
      AdRequestInfoParcel adRequestInfoParcel = null;
      switch (code) {
        case INTERFACE_TRANSACTION:
          reply.writeString("com.google.android.gms.ads.internal.request" +
              ".IAdRequestService");
          return true;
        case 1:
          data.enforceInterface("com.google.android.gms.ads.internal.request" +
              ".IAdRequestService");
          AdResponseParcel adResponseParcel;
          // A non-zero int marks that a request object follows; zero means the caller sent null.
          if (data.readInt() != 0) {
            adRequestInfoParcel = AdRequestInfoParcelCreator
                .readAdRequestInfoParcel(data);
          }
          // Synchronous request: the response is always written to the reply.
          adResponseParcel = ((AdRequestHandler) this).requestAdSync(adRequestInfoParcel);
          reply.writeNoException();
          // Presence marker 1 tells the reader that a response object follows; flag 1 is
          // PARCELABLE_WRITE_RETURN_VALUE.
          reply.writeInt(1);
          adResponseParcel.writeToParcel(reply, 1);
          return true;
        case 2:
          data.enforceInterface("com.google.android.gms.ads.internal.request" +
              ".IAdRequestService");
          if (data.readInt() != 0) {
            adRequestInfoParcel = AdRequestInfoParcelCreator
                .readAdRequestInfoParcel(data);
          }
          IBinder binder = data.readStrongBinder();
          AdResponseListener adResponseListener;
          if (binder != null) {
            // A listener living in this process is used as is; otherwise the binder is wrapped in
            // a Proxy that marshals each callback across processes.
            IInterface trueBinder =
                binder.queryLocalInterface("com.google.android.gms.ads" +
                    ".internal.request.IAdResponseListener");
            if (trueBinder != null && trueBinder instanceof AdResponseListener){
              adResponseListener = (AdResponseListener) trueBinder;
            } else {
              adResponseListener = new AdResponseListener.Stub.Proxy(binder);
            }
          } else {
            adResponseListener = null;
          }
          requestAd(adRequestInfoParcel, adResponseListener);
          // Only the no-exception header goes back, so any response has to reach the caller
          // through the listener.
          reply.writeNoException();
          return true;
        default:
          return super.onTransact(code, data, reply, flags);
      }
    }
  }
}
