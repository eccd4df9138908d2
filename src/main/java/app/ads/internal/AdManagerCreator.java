/*
 * Obtains a remote ad manager the same way as the loader builder: the implementation class name
 * goes to the superclass, and AdManagerProxy.Stub.asInterface wraps the binder from newAdManager.
 * A RemoteException or zzg.zza is logged as an error and yields null. The banner, interstitial and
 * search creators' fallbacks test for that null before they turn to FallbackAdManager.
 */
package app.ads.internal;

import android.content.Context;
import android.os.RemoteException;

import app.ads.AdLog;
import app.ads.AdapterCreator;
import app.ads.KeepName;

import com.google.android.gms.ads.internal.client.AdSizeParcel;
import com.google.android.gms.dynamic.zze;
import com.google.android.gms.dynamic.zzg;

@KeepName
public final class AdManagerCreator extends zzg<EventSendTask> {
    public AdManagerCreator() {
        super("com.google.android.gms.ads.AdManagerCreatorImpl");
    }

    public final AdManagerProxy createAdManager(Context context, AdSizeParcel adSizeParcel, String str, AdapterCreator adapterCreator, int i) {
        try {
            zze.zzac(context);
            return AdManagerProxy.Stub.asInterface(zzcr(context).newAdManager());
        } catch (RemoteException | zzg.zza e) {
            AdLog.error("Could not create remote AdManager.", e);
            return null;
        }
    }
}
