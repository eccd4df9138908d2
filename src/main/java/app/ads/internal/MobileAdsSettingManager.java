/*
 * Binder stub that takes raw transactions for the mobile ads settings manager and turns each code
 * into work on MobileAdsSettingManagerImpl. Code 1 marks the SDK initialized, 2 sets a float
 * level, 3 feeds a settings string to the AdManager settings, and 4 sets an enabled flag. Every
 * handler casts this to MobileAdsSettingManagerImpl, so a subclass of any other type fails with
 * ClassCastException on these codes.
 */
package app.ads.internal;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;

import app.ads.AdFlags;
import app.ads.AdLog;
import app.nativeads.AdManager;
import app.nativeads.MobileAdsSettingManagerImpl;

public interface MobileAdsSettingManager extends IInterface {
    public static abstract class Stub extends Binder implements MobileAdsSettingManager {
        public Stub() {
            // Registers this object under the descriptor, so queryLocalInterface on it finds the
            // stub in the same process.
            attachInterface(this, "com.google.android.gms.ads.internal.client.IMobileAdsSettingManager");
        }

        @Override
        public final IBinder asBinder() {
            return this;
        }

        @Override
        public final boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
            switch (i) {
                case 1:
                    // Each case checks the interface token before reading arguments, and writes no
                    // exception to the reply so the caller's readException succeeds.
                    parcel.enforceInterface("com.google.android.gms.ads.internal.client.IMobileAdsSettingManager");
                    MobileAdsSettingManagerImpl settingManager = (MobileAdsSettingManagerImpl) this;
                    // The lock is a static field of the impl, so the check-and-set is atomic
                    // across instances; a second call only logs and leaves initialized true.
                    synchronized (MobileAdsSettingManagerImpl.lock) {
                        if (settingManager.initialized) {
                            AdLog.info("Mobile ads is initialized already.");
                        } else {
                            settingManager.initialized = true;
                        }
                    }
                    parcel2.writeNoException();
                    return true;
                case 2:
                    parcel.enforceInterface("com.google.android.gms.ads.internal.client.IMobileAdsSettingManager");
                    float readFloat = parcel.readFloat();
                    ((MobileAdsSettingManagerImpl) this).setLevel(readFloat);
                    parcel2.writeNoException();
                    return true;
                case 3:
                    parcel.enforceInterface("com.google.android.gms.ads.internal.client.IMobileAdsSettingManager");
                    String readString = parcel.readString();
                    MobileAdsSettingManagerImpl mobileAdsSettingManagerImpl = (MobileAdsSettingManagerImpl) this;
                    AdFlags.initialize(mobileAdsSettingManagerImpl.context);
                    // isEmpty rejects null or empty strings before the flag is consulted; only a
                    // non-empty string with SETTINGS_UPDATE_ENABLED true reaches settings.update.
                    if (!TextUtils.isEmpty(readString) && (Boolean) AdFlags.SETTINGS_UPDATE_ENABLED.get()) {
                        AdManager.getInstance().settings.update(mobileAdsSettingManagerImpl.context, mobileAdsSettingManagerImpl.versionInfo, true, null, readString, null);
                    }
                    parcel2.writeNoException();
                    return true;
                case 4:
                    parcel.enforceInterface("com.google.android.gms.ads.internal.client.IMobileAdsSettingManager");
                    // Any nonzero int counts as true, which matches how booleans are written as
                    // ints.
                    boolean z = parcel.readInt() != 0;
                    ((MobileAdsSettingManagerImpl) this).setEnabled(z);
                    parcel2.writeNoException();
                    return true;
                // The interface descriptor query (IBinder.INTERFACE_TRANSACTION) is answered with
                // the descriptor string alone, with no exception header written.
                case 1598968902:
                    parcel2.writeString("com.google.android.gms.ads.internal.client.IMobileAdsSettingManager");
                    return true;
                default:
                    return super.onTransact(i, parcel, parcel2, i2);
            }
        }
    }
}
