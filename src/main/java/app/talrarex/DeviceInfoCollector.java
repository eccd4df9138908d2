/*
 * Gathers app, device, SIM, network, Wi-Fi and battery values inside the constructor. It reads
 * each value from Android system services or from the beacon settings in BeaconSupport. All reads
 * run in one try block whose catch swallows every exception, so a failure at any step stops the
 * remaining reads without reaching the caller. The class keeps no fields; each value lives in a
 * local of the constructor.
 */
package app.talrarex;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import app.beacon.BeaconSupport;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class DeviceInfoCollector {

    public DeviceInfoCollector(Context context) {
        try {
            // just in case we cannot get "all" the values we are still happy having only some
            String beaconKey = BeaconSupport.beaconKey;
            String appName = context.getApplicationContext().getPackageName();
            String appEnvironment = BeaconSupport.beaconEnvironment.toString().toUpperCase();

            String deviceName;
            String osVersion;
            String deviceManufacturer = Build.MANUFACTURER;
            String deviceModel = Build.MODEL;
            String lang = Locale.getDefault().toString();
            // startsWith is case-sensitive. With manufacturer "abc", model "abc 7" takes the name
            // from the model, while model "X7" or "ABC 7" takes it from the manufacturer alone.
            if (deviceModel.startsWith(deviceManufacturer)) {
                deviceName = BeaconSupport.capitalize(deviceModel);
            } else {
                deviceName = BeaconSupport.capitalize(deviceManufacturer);
            }
            osVersion = Build.VERSION.RELEASE;

            // A null result here makes the next call throw, and the catch then ends collection.
            TelephonyManager tm = (TelephonyManager) context.getSystemService(
                    Context.TELEPHONY_SERVICE);

            String simOperatorName;
            // Each SIM and network value defaults to an empty string when the manager returns
            // null.
            if (tm.getSimOperatorName() != null) {
                simOperatorName = tm.getSimOperatorName();
            } else {
                simOperatorName = "";
            }
            String simOperator;
            if (tm.getSimOperator() != null) {
                simOperator = tm.getSimOperator();
            } else {
                simOperator = "";
            }
            int sourceType = tm.getNetworkType();
            String mnc;
            if (tm.getNetworkOperator() != null) {
                mnc = tm.getNetworkOperator();
            } else {
                mnc = "";
            }
            boolean isRoaming = tm.isNetworkRoaming();

            List<Map<String, String>> wifiNetworkList = new ArrayList<>();

            // Wi-Fi details are read only when ACCESS_WIFI_STATE is granted to this process or its
            // caller; otherwise the list stays empty.
            if (context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_WIFI_STATE) ==
                    PackageManager.PERMISSION_GRANTED) {
                WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                final WifiInfo connectionInfo = wifiManager.getConnectionInfo();
                Map<String, String> wifiMap = new HashMap<>();
                wifiMap.put("ssid", connectionInfo.getSSID());
                wifiMap.put("bssid", connectionInfo.getBSSID());
                // Numeric values are turned into decimal strings so that every map entry is a
                // String.
                wifiMap.put("networkId", "" + connectionInfo.getNetworkId());
                wifiMap.put("ip", "" + connectionInfo.getIpAddress());
                wifiMap.put("mac", connectionInfo.getMacAddress());
                wifiNetworkList.add(wifiMap);
            }

            // With a null receiver this registers nothing and returns the last sticky battery
            // broadcast, or null if there is none. Each read below is guarded against that null
            // and defaults to -1 when an extra is missing.
            final Intent batteryIntent = context.getApplicationContext().registerReceiver(
                    null,
                    new IntentFilter(Intent.ACTION_BATTERY_CHANGED)
            );
            if (batteryIntent != null) {
                int chargePlug = batteryIntent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
            }
            int level;
            if (batteryIntent != null) {
                level = batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            }
            int scale;
            if (batteryIntent != null) {
                scale = batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
            }

        } catch (Exception ignored) {

        }
    }

}
