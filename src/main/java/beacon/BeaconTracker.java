/*
 * Registers this tracker's single consumer with the shared BeaconManager and binds the beacon
 * service, storing the API key and UUID list that the consumer reads once the connection comes up.
 * It also posts event requests to the /collect/event/ path of the base URL, asynchronously and
 * with a callback that ignores the outcome.
 */
package beacon;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;

import io.garleren.sdk.beacon.service.IBeaconService;
import io.garleren.sdk.beacon.service.RegionData;

import java.util.ArrayList;
import java.util.HashMap;

import app.garleren.GarlerenRequest;
import app.talrarex.GarlerenHttpTask;
import app.garleren.http.HttpRequest;

import app.garleren.util.BeaconSupport;

import app.config.BaseUrlProvider;

public final class BeaconTracker {

	public static BeaconTracker instance;
	public final BeaconManager manager;
	public final Context context;
	public ArrayList<String> uuids;
	public String apiKey;

	public BeaconTracker(Context context) {
		this.context = context;
		this.manager = BeaconManager.getInstance(context.getApplicationContext());
	}

	public final void bind(String apiKey, ArrayList<String> uuids) {
		// Returns before storing anything when the device lacks BLE or BeaconSupport rejects it,
		// so uuids and apiKey stay unset.
		if (!BeaconSupport.isSupported(this.context) || !this.context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
			return;
		}
		this.uuids = uuids;
		this.apiKey = apiKey;
		Log.d("GarlerenSDK", "#Beacon bind");
		// The outer check skips the lock when already bound. The inner check, under the map lock,
		// stops a consumer that is registered but not yet connected from binding a second time.
		if (!this.manager.isBound(consumer)) {
			synchronized (manager.consumers) {
				if (!manager.consumers.keySet().contains(consumer)) {
					manager.consumers.put(consumer, manager.new ConsumerState());
					consumer.bindService2(new Intent(context.getApplicationContext(), IBeaconService.class), manager.connection);
				}
			}
		}
	}

	/**
	 * Example: uuid "u", major 1, minor 2 gives "u-1-2".
	 */
	public static String regionKey(Beacon beacon) {
		return beacon.uuid + "-" + beacon.major + "-" + beacon.minor;
	}

	/**
	 * Sends a fresh request built from the tracker's context; region.f must be non-null or
	 * toUpperCase throws before sending.
	 */
	public static void reportRegion(BeaconTracker tracker, RegionData region) {
		GarlerenRequest request = new GarlerenRequest(tracker.context);
		if (region.d != null) {
			region.d.intValue();
		}
		if (region.e != null) {
			region.e.intValue();
		}
		region.f.toUpperCase();
		tracker.sendEvent(request);
	}

	public final void sendEvent(GarlerenRequest request) {
		// The task uses the apiKey stored by bind, so calling this before bind passes null.
		HttpRequest requestV2 = new HttpRequest(null, request, BaseUrlProvider.getBaseUrl(this.context).concat("/collect/event/"));
		new GarlerenHttpTask(this.apiKey, new NoOpEventCallback()).execute(new HttpRequest[]{requestV2});
	}

	/**
	 * These initializers run before the constructor body, so the handlers and consumer already
	 * hold this tracker when bind uses consumer.
	 */
	public final RangingHandler rangingHandler = new RangingHandler(this);
	public final MonitoringHandler monitoringHandler = new MonitoringHandler(this);
	public final HashMap<String, Integer> beaconCounts = new HashMap<String, Integer>();
	public final HashMap<String, Beacon> beacons = new HashMap<String, Beacon>();
	public final BeaconConsumerImpl consumer = new BeaconConsumerImpl(this);

}
