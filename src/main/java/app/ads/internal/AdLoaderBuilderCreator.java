/*
 * Obtains a remote AdLoader builder by passing the implementation class name to the superclass and
 * wrapping the binder from newAdLoaderBuilder with AdLoaderImpl.Stub.asInterface. A
 * RemoteException or zzg.zza is logged as a warning and turned into a null return, so callers must
 * check for null.
 */
package app.ads.internal;

import android.content.Context;
import android.os.RemoteException;

import app.ads.AdLog;
import app.ads.AdapterCreator;
import app.ads.KeepName;

import com.google.android.gms.dynamic.zze;
import com.google.android.gms.dynamic.zzg;

@KeepName
public final class AdLoaderBuilderCreator extends zzg<RemoteAdLoaderBuilderCreator> {
    public AdLoaderBuilderCreator() {
        super("com.google.android.gms.ads.AdLoaderBuilderCreatorImpl");
    }

    public final AdLoaderImpl createAdLoaderBuilder(Context context, String str, AdapterCreator adapterCreator) {
        try {
            zze.zzac(context);
            return AdLoaderImpl.Stub.asInterface(zzcr(context).newAdLoaderBuilder());
        } catch (RemoteException | zzg.zza e) {
            AdLog.warn("Could not create remote builder for AdLoader.", e);
            return null;
        }
    }
}
