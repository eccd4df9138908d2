/*
 * Process-wide holder of the link to the beacon service. Consumers register in a map guarded by
 * its own lock. The connection object stores the service Messenger when binding completes.
 * startRanging and startMonitoring then send region requests as Messages and record each region
 * locally. Both need that Messenger, so they only succeed after the connection callback and throw
 * RemoteException before it.
 */
package beacon;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Message;
import android.os.Messenger;

import io.garleren.sdk.beacon.service.RegionData;
import io.garleren.sdk.beacon.service.StartRMData;

import java.util.ArrayList;
import java.util.HashMap;

public final class BeaconManager {

	public final Context context;

	public static BeaconManager instance = null;

	public final BeaconServiceConnection connection;
	/**
	 * Value records whether the consumer has already been told the service is connected; all reads
	 * and writes synchronize on this map.
	 */
	public final HashMap<BeaconConsumer, ConsumerState> consumers;
	public Messenger service;
	public final ArrayList<BeaconRegion> rangingRegions;
	public final ArrayList<BeaconRegion> monitoringRegions;

	public BeaconRegionState rangingListener;
	public BeaconRangingState monitoringListener;

	/**
	 * Created on the first call; later calls return the same instance and ignore their context
	 * argument.
	 */
	public static BeaconManager getInstance(Context context) {
		if (instance == null) {
			instance = new BeaconManager(context);
		}
		return instance;
	}

	public BeaconManager(Context context) {
		this.service = null;
		this.rangingListener = null;
		this.monitoringListener = null;
		this.consumers = new HashMap<BeaconConsumer, ConsumerState>();
		this.rangingRegions = new ArrayList<BeaconRegion>();
		this.monitoringRegions = new ArrayList<BeaconRegion>();
		this.connection = new BeaconServiceConnection(this);
		this.context = context;
	}

	public final class ConsumerState {
		public boolean connected = false;
	}

	public final boolean isBound(BeaconConsumerImpl consumer) {
		synchronized (consumers) {
			// Needs both registration and a live Messenger, so a consumer whose binding hasn't
			// completed yet reports false.
			return consumers.keySet().contains(consumer) && service != null;
		}
	}

	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
	public final void startRanging(BeaconRegion region) throws android.os.RemoteException {
		if (this.service == null) {
			throw new android.os.RemoteException("The IBeaconManager is not bound to the service.  Call iBeaconManager.bind(IBeaconConsumer consumer) and wait for a callback to onIBeaconServiceConnect()");
		}
		// The what code differs between ranging and monitoring, and the payload pairs the region
		// with this app's package name.
		Message msg = Message.obtain(null, 4, 0, 0);
		StartRMData startData = new StartRMData(new RegionData(region), context.getPackageName());
		msg.obj = startData;
		this.service.send(msg);
		// A new BeaconRegion built from the argument is stored, and only after send returns, since
		// a throwing send skips this step.
		synchronized (this.rangingRegions) {
			this.rangingRegions.add(new BeaconRegion(region));
		}
	}

	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
	public final void startMonitoring(BeaconRegion region) throws android.os.RemoteException {
		if (this.service == null) {
			throw new android.os.RemoteException("The IBeaconManager is not bound to the service.  Call iBeaconManager.bind(IBeaconConsumer consumer) and wait for a callback to onIBeaconServiceConnect()");
		}
		Message msg = Message.obtain(null, 2, 0, 0);
		StartRMData startData = new StartRMData(new RegionData(region), context.getPackageName());
		msg.obj = startData;
		this.service.send(msg);
		synchronized (this.monitoringRegions) {
			this.monitoringRegions.add(new BeaconRegion(region));
		}
	}

}
