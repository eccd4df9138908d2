package beacon2;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.util.Log;

/**
 * Forwards extras in an intent to the beacon intent processor service of the given package.
 */
public final class BeaconIntentSender {

	/**
	 * Stays null when no package name was given, and sendExtra then does nothing.
	 */
	public Object intent;

	// do not instaniate if there is no package input
	public BeaconIntentSender(String packageName) {
		if (packageName != null) {
			intent = new Intent();
			((Intent) intent).setComponent(new ComponentName(packageName, "io.garleren.sdk.beacon.IBeaconIntentProcessor"));
		}
	}

	public final void sendExtra(Context context, String key, Parcelable value) {

		if ((Intent) intent != null) {

			try {

				((Intent) intent).putExtra(key, value);
				context.startService((Intent) intent);
			} catch (Exception e) {

				// Any failure to start the service is logged and dropped.
				Log.d("GarlerenSDK", "#callback beacon service fails, skipping");
			}
		}
	}
}
