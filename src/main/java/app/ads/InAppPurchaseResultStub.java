/*
 * Serves a purchase result to callers over Android Binder IPC. The constructor registers this
 * object under a fixed interface descriptor, and onTransact answers numbered transaction codes by
 * reading fields of this object as a PurchaseResult and writing them into the reply parcel. A
 * subclass must therefore also be a PurchaseResult, since every handled code casts this to that
 * type. Codes other than 1 to 5 and the interface query go to Binder's default handling.
 */
package app.ads;

import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import purchase.PurchaseResult;

public abstract class InAppPurchaseResultStub extends Binder implements IInterface {

    private static final String DESCRIPTOR = "com.google.android.gms.ads.internal.purchase.client.IInAppPurchaseResult";

    public InAppPurchaseResultStub() {
        // Registering the descriptor lets queryLocalInterface return this object to callers in the
        // same process instead of a proxy.
        attachInterface(this, DESCRIPTOR);
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {

            case 1:
                // Each handled code first checks that the caller wrote the same descriptor token;
                // a mismatch throws SecurityException before any reply is written.
                data.enforceInterface(DESCRIPTOR);
                PurchaseResult result = (PurchaseResult) this;
                reply.writeNoException();
                reply.writeString(result.productId);
                return true;
            case 2:
                data.enforceInterface(DESCRIPTOR);
                PurchaseResult intentResult = (PurchaseResult) this;
                Intent cachedIntent = intentResult.purchaseData;
                reply.writeNoException();
                // A leading flag of 1 or 0 tells the reader whether an Intent parcel follows, so a
                // null purchaseData is sent as just 0.
                if (cachedIntent != null) {
                    reply.writeInt(1);
                    cachedIntent.writeToParcel(reply, 1);
                } else {
                    reply.writeInt(0);
                }
                return true;
            case 3:
                data.enforceInterface(DESCRIPTOR);
                result = (PurchaseResult) this;
                reply.writeNoException();
                reply.writeInt(result.resultCode);
                return true;
            case 4:
                data.enforceInterface(DESCRIPTOR);
                result = (PurchaseResult) this;
                reply.writeNoException();
                // The boolean travels as an int, 1 for true and 0 for false.
                reply.writeInt(result.verified ? 1 : 0);
                return true;
            case 5:
                data.enforceInterface(DESCRIPTOR);
                result = (PurchaseResult) this;
                // Code 5 returns no value; only the no-exception header is written after
                // finishPurchase has run.
                result.finishPurchase();
                reply.writeNoException();
                return true;

            case INTERFACE_TRANSACTION:
                // This is part of the Binder interface protocol. It's used for basic interface identification checks.
                reply.writeString(DESCRIPTOR);
                return true;

            default:
                return super.onTransact(code, data, reply, flags);
        }
    }
}
