/*
 * Wires up the shared GarlerenLocationManager at construction. It fetches or lazily creates the
 * singleton under a class lock, sets its context and API key, and starts preference loading on a
 * background thread. It then attaches a BeaconTracker, an audience manager and a geofence monitor,
 * registers itself as the manager's callback and connects the client. Finally it either starts
 * monitoring at once or sets a pending flag.
 */
package app.tracking2;

import android.content.Context;
import android.util.Log;

import beacon.BeaconTracker;
import geofence.GeofenceManager;
import app.garleren.AudienceListener;
import app.garleren.GarlerenLocationManager;
import app.garleren.PrefsInitializer;
import support.BeaconSupport;

public final class GarlerenInitializer implements AudienceListener {

  public static GarlerenInitializer instance;

  public final GarlerenLocationManager manager;

  public GarlerenInitializer(Context context) {
    GarlerenLocationManager shared;
    synchronized (GarlerenLocationManager.class) {
      if (GarlerenLocationManager.instance == null) {
        GarlerenLocationManager.instance = new GarlerenLocationManager();
      }
      shared = GarlerenLocationManager.instance;
    }
    manager = shared;
    manager.context = context;

    // Configuration data
    manager.apiKey = "YOUR_GARLEREN_API_KEY";

    BeaconSupport.loggingEnabled = false;

    new Thread(new PrefsInitializer(context)).start();

    // Any exception while building the beacon, audience or geofence objects is only logged, so the
    // constructor still goes on to connect and set up monitoring.
    try {
      if (BeaconTracker.instance == null) {
        BeaconTracker.instance = new BeaconTracker(context);
        BeaconSupport.refresh(context);
      }
      BeaconTracker beaconTracker = BeaconTracker.instance;
      manager.locationService = beaconTracker;
      beaconTracker.apiKey = "YOUR_GARLEREN_API_KEY";
      // Create instance of Garleren Audience Manager
      GarlerenLocationManager.audienceManager = new io.garleren.sdk.audience.a_2(context);
      GarlerenLocationManager.beaconMonitor = new GeofenceManager(context);
    } catch (Exception e) {
      // Handle the beacon monitoring error.
        Log.e("GarlerenSDK Error", e.getMessage());
    }

    BeaconSupport.refresh(context);
    manager.callback = this;

    manager.connectClient();

    // Start monitoring
    if (GarlerenLocationManager.lastLocation != null || !BeaconSupport.canRequestLocation(manager.context)) {
      // Monitoring starts now only if a last location is already known or location cannot be
      // requested; otherwise pendingMonitoringStart marks it for later.
      manager.startMonitoring();
    } else {
      manager.pendingMonitoringStart = true;
    }
  }
}
