/*
 * Bridges a BeaconTracker to its BeaconManager. It binds the tracker's application context to the
 * beacon service. When the connection calls startRegions, it installs the tracker's handlers as
 * the manager's listeners and starts both ranging and monitoring for each UUID in the tracker's
 * list.
 */
package beacon;

import android.content.Intent;
import android.os.RemoteException;
import android.util.Log;

public final class BeaconConsumerImpl implements BeaconConsumer {

	public final BeaconTracker tracker;

	public BeaconConsumerImpl(BeaconTracker tracker) {
		this.tracker = tracker;
	}

	@Override
	public final void startRegions() {
		BeaconManager otherManager = tracker.manager;
		BeaconManager manager = tracker.manager;
		otherManager.rangingListener = tracker.rangingHandler;
		otherManager.monitoringListener = tracker.monitoringHandler;
		for (String uuid : tracker.uuids) {
			// Only UUIDs with exactly 32 digits are accepted
			if (uuid.toLowerCase().replaceAll("[\\-\\s]", "").length() == 32) {
				// Ranging and monitoring are tried separately, so a RemoteException from one is
				// logged without skipping the other. Each call gets its own new region built from
				// the same UUID.
				try {
					manager.startRanging(new BeaconRegion(uuid, uuid));
				} catch (RemoteException error) {
					Log.e("GarlerenSDK", "#Beacon beaconError: " + error.getMessage());
				}
				try {
					manager.startMonitoring(new BeaconRegion(uuid, uuid));
				} catch (RemoteException error) {
					Log.e("GarlerenSDK", "#Beacon beaconError: " + error.getMessage());
				}
			}
		}
	}

	public final boolean bindService2(Intent intent, BeaconServiceConnection connection) {
		// Flag 1 is Context.BIND_AUTO_CREATE, so the service is created if it isn't running; the
		// connection's callbacks then drive startRegions.
		return this.tracker.context.getApplicationContext().bindService(intent, connection, 1);
	}

	public final void unbindService2(BeaconServiceConnection connection) {
		this.tracker.context.getApplicationContext().unbindService(connection);
	}
}
