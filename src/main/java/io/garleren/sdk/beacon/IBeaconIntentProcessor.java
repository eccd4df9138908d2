/*
 * Receives beacon scan results as intent extras in an IntentService and passes them to listeners
 * held by the BeaconManager singleton. Ranging data is copied into a fresh list and handed, with
 * its region, to the manager's monitoringListener. Monitoring data becomes an enter or exit call
 * on its rangingListener, chosen by the inside flag. An intent carrying both extras has ranging
 * delivered first. Missing extras or an unset listener turn the matching step into a no-op.
 */
package io.garleren.sdk.beacon;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import beacon.Beacon;
import beacon.BeaconManager;
import beacon.BeaconRangingState;
import beacon.BeaconRegionState;

import io.garleren.sdk.beacon.service.MonitoringData;
import io.garleren.sdk.beacon.service.RangingData;
import io.garleren.sdk.beacon.service.RegionData;

import java.util.ArrayList;
import java.util.List;

public class IBeaconIntentProcessor extends IntentService {

    public IBeaconIntentProcessor() {
        super("IBeaconIntentProcessor");
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onHandleIntent(Intent intent) {
        MonitoringData monitoringData = null;
        RangingData rangingData = null;
        if (intent != null && intent.getExtras() != null) {
            Bundle extras = intent.getExtras();
            // The casts throw ClassCastException if either key holds another type.
            monitoringData = (MonitoringData) extras.get("monitoringData");
            rangingData = (RangingData) extras.get("rangingData");
        }

        if (rangingData != null) {
            ArrayList<Beacon> iBeacons = rangingData.beacons;
            // A null beacon list is only warned about; the listener still receives an empty list.
            if (iBeacons == null)
                Log.w("IBeaconIntentProcessor", "Ranging data has a null iBeacons collection");

            BeaconManager beaconManager = BeaconManager.getInstance(this);
            BeaconRangingState listener = beaconManager.monitoringListener;
            if (listener != null) {
                // The listener gets its own list object, separate from the one inside rangingData.
                List<Beacon> iBeaconsRanged = new ArrayList<>();
                if (iBeacons != null) {
                    for (Beacon i : iBeacons) {
                        iBeaconsRanged.add(i);
                    }
                }

                // Tracks newly seen beacons and forgets those missing from consecutive scans
                listener.didRangeBeaconsInRegion(iBeaconsRanged, rangingData.region);
            }
            BeaconManager.getInstance(this);
        }

        if (monitoringData != null) {

            BeaconManager beaconManager = BeaconManager.getInstance(this);
            BeaconRegionState listener = beaconManager.rangingListener;
            if (listener != null) {
                RegionData region = monitoringData.region;
                Log.d("GarlerenSDK", "#Beacon state for region: " + region.name);

                // The flag chooses between exactly two outcomes: true calls didEnterRegion, false
                // calls didExitRegion.
                if (monitoringData.inside) {
                    Log.d("GarlerenSDK", "#Beacon enter region: " + region.identifier);
                    listener.didEnterRegion(region);
                } else {
                    Log.d("GarlerenSDK", "#Beacon exit region: " + region.name);
                    listener.didExitRegion(region);
                }
            }
        }
    }
}
