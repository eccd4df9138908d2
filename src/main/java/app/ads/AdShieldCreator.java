/*
 * Produces an AdClickService. When the Play Services availability check returns 0, it asks the zzg
 * base (built with an implementation class name) for a remote service; otherwise, or when that
 * attempt fails, it builds a LocalAdClickService.
 */
package app.ads;

import android.content.Context;
import android.os.RemoteException;

import availability.PlayServicesAvailability;

import com.google.android.gms.dynamic.zze;
import com.google.android.gms.dynamic.zzg;

public final class AdShieldCreator extends zzg<Log2> {
	 public static final AdShieldCreator INSTANCE = new AdShieldCreator();

	public AdShieldCreator() {
		super("com.google.android.gms.ads.adshield.AdShieldCreatorImpl");
	}

	public final AdClickService loadRemote(Context context, String name) {
		zze.zzac(context);
		try {
            // Returns null instead of throwing on RemoteException or zza, which is what lets
            // create fall back to the local service.
            return AdClickService.Stub.asInterface(((Log2) zzcr(context)).createAdClickService());
        } catch (RemoteException | zza unused) {
            return null;
        }
	}

	public static AdClickService create(Context context, String name) {
		 AdClickService adShield = null;
		 if (PlayServicesAvailability.getInstance().isGooglePlayServicesAvailable(context) == 0) {
			 adShield = INSTANCE.loadRemote(context, name);
		 }
		 // Fall back to the local implementation when the remote one is unavailable.
		 if (adShield == null) {
			 adShield = new LocalAdClickService(context, name);
		 }
		 return adShield;
	}
}
