/*
 * Receives the binding callbacks for the beacon service. On connect it wraps the binder in a
 * Messenger stored on the manager, then tells each registered consumer not yet notified to start
 * its regions and marks it connected. A disconnect is only logged.
 */
package beacon;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Messenger;
import android.util.Log;

public final class BeaconServiceConnection implements ServiceConnection {

	public final BeaconManager manager;

	public BeaconServiceConnection(BeaconManager manager) {
		this.manager = manager;
	}

	@Override
	public final void onServiceConnected(ComponentName name, IBinder service) {
		// Must be set before consumers are notified, because startRegions calls startRanging and
		// startMonitoring, which throw while service is null.
		manager.service = new Messenger(service);
		synchronized (manager.consumers) {
			// Notify each consumer only once after the service is bound
			for (BeaconConsumer consumer : manager.consumers.keySet()) {
				if (!manager.consumers.get(consumer).connected) {
					consumer.startRegions();
					BeaconManager.ConsumerState consumerState = manager.consumers.get(consumer);
					consumerState.connected = true;
					manager.consumers.put(consumer, consumerState);
				}
			}
		}
	}

	@Override
	public final void onServiceDisconnected(ComponentName name) {
		Log.e("IBeaconManager", "#Beacon onServiceDisconnected");
	}
}
