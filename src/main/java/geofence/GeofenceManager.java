/*
 * Sets up a Google Play Services location client and, once it connects, registers the geofence
 * list so transitions are delivered to KATGeofenceIntentService. The constructor checks Play
 * Services availability and returns early if it is missing, leaving client and store null.
 * Otherwise it builds a client with the location API, registers this instance for both connection
 * callbacks, and creates a GeofenceStore. Connecting the client is left to callers. onConnected
 * then removes earlier geofences tied to the pending intent before adding this.geofences with that
 * same intent. Failures are only logged.
 */
package geofence;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;

import app.location.GeofencingHelper;
import app.location.RemoveGeofenceCall;

import io.garleren.sdk.geofence.KATGeofenceIntentService;

import java.util.ArrayList;

import k6.LocationApi;

import o5.ClientVersion;
import o5.GoogleApiAvailability;

import app.api.GoogleApiClient;

import q5.ApiClient;

import vh.BeaconSupport;

/**
 * Class which in charge of Google Play Services issues and geofencing.
 */
public final class GeofenceManager implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    public ApiClient client;
    public GeofenceStore store;

    public ArrayList geofences;

    public PendingIntent pendingIntent;
    public final Context context;

    public GeofenceManager(Context context) {
        this.context = context;

        // Check if Google Play Services is available
        final int versionCode = ClientVersion.GOOGLE_PLAY_SERVICES_VERSION_CODE;
        boolean isAvailable = true;

        // Only a result of 0, the success code, counts as available. Any other code is logged and
        // ends construction before the client is built.
        if (GoogleApiAvailability.isGooglePlayServicesAvailable(context, 12451000) == 0) {
            isAvailable = true;
        }
        else {
            Log.e("GarlerenSDK", "Google Play services is unavailable.");
            isAvailable = false;
        }

        if (!isAvailable) {
            Log.i("GarlerenSDK", "Google Play services unavailable.");
            return;
        }

        GoogleApiClient.Builder builder = new GoogleApiClient.Builder(context.getApplicationContext());
        builder.addApi(LocationApi.API);
        // Adding this instance to both listener lists routes connect, suspend and failure events
        // to the methods below.
        builder.connectionCallbacks.add(this);
        builder.connectionFailedListeners.add(this);
        this.client = builder.build();

        store = new GeofenceStore(context.getApplicationContext());
    }

    /**
     * When fails Google Play service collection will shows what is the problem.
     */

    @Override
    public final void onConnectionFailed(ConnectionResult result) {
        if (result.hasResolution()) {
            Log.e("GarlerenSDK", "Exception while resolving connection error.");
        } else {
            int errorCode = result.errorCode;
            Log.e("GarlerenSDK", "Connection to Google Play services failed with error code " + errorCode);
        }
    }

    /**
     * If Google Play is connected successfully, function checks whether the device is supported, if not function stops.
     * Otherwise the geofences are removed and registered again.
     */

    @Override
    public final void onConnected(Bundle bundle) {
        Context context = this.context;

        try {
            // When the device is not supported, nothing is registered and the previous
            // pendingIntent field is kept.
            if (!BeaconSupport.isSupported(context)) {
                return;
            }
            Intent intent = new Intent(context.getApplicationContext(), KATGeofenceIntentService.class);
            // Request code 0 with FLAG_UPDATE_CURRENT gives the same PendingIntent on every
            // connection, so the removal below matches geofences added on earlier connections.
            PendingIntent pendingIntent = PendingIntent.getService(context.getApplicationContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            this.pendingIntent = pendingIntent;

            final GeofencingHelper helper = LocationApi.GEOFENCING_API;
            final ApiClient client = this.client;
            // Removal runs before adding, so geofences from an earlier registration on this intent
            // are cleared first.
            client.execute(new RemoveGeofenceCall(client, pendingIntent));
            helper.addGeofences(client, this.geofences, pendingIntent);
        }
        catch (Exception e) {
            Log.e("GarlerenSDK", "Exception while setting up geofences.");
        }
    }

    /**
     * A suspension is ignored, and no re-registration happens here.
     */
    @Override
    public final void onConnectionSuspended(int i) {
    }
}
