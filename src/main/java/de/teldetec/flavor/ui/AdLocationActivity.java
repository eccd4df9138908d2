/*
 * Screen that shows an ad's location on a map for this flavor. It sets up location lookup from an
 * ordered list of providers, then checks Google Play services: when they are missing or unusable
 * it shows the platform's error dialog and never requests the map, otherwise it hands the map
 * fragment a callback whose listener handles the ready map.
 */
package de.teldetec.flavor.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import at.laendleanzeiger.kleinanzeigen.R;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.GooglePlayServicesUtil;

import de.teldetec.kleinanzeigen.ui.activity.BaseAdLocationActivity;

import java.util.LinkedList;

import app.adlocation.AdLocationHandler;
import app.map.MapFragmentCallback;

import defaultlocation.DefaultLocationProvider;

import location.GooglePlayLocationProvider;
import location.LocationServicesUtils;

public class AdLocationActivity extends BaseAdLocationActivity
{
    /**
     * Zero is the status isGooglePlayServicesAvailable returns when services are ready to use.
     */
    public static final int NO_ERROR_CODE = 0;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Providers are added in order, the Google Play provider ahead of the default provider.
        LinkedList locationProviders = new LinkedList<>();
        locationProviders.add(new GooglePlayLocationProvider(this));
        locationProviders.add(new DefaultLocationProvider());
        locationProvider = new LocationServicesUtils(this, locationProviders);

        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment mapFragment = fragmentManager
                .findFragmentById(R.id.activity_adlocation_map);

        MapFragmentCallback mapFragmentCallback = new MapFragmentCallback(this, mapFragment);
        AdLocationHandler adLocationHandler = new AdLocationHandler(this);

        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        int statusCode = googleApiAvailability.isGooglePlayServicesAvailable(this);
        if (statusCode != NO_ERROR_CODE)
        {
            // 111 is passed as the request code for the resolution dialog; in this branch no
            // listener is set and getMapAsync is never called.
            GooglePlayServicesUtil.getErrorDialog(statusCode, this, 111).show();
        }
        else
        {
            // The listener is attached before getMapAsync, so it is already in place when the
            // callback fires.
            mapFragmentCallback.listener = adLocationHandler;
            mapFragmentCallback.mapFragment.getMapAsync(mapFragmentCallback);
        }
    }
}
