/*
 * Main screen for this flavor that runs the inherited main-screen setup and then starts an update
 * check with the App Upgrade library. The check is built from fixed app details and a confirm
 * dialog whose texts come from string resources, and it runs on every onCreate, including
 * recreation after a configuration change.
 */
package de.teldetec.flavor.main.presentation.view;

import android.os.Bundle;

import at.laendleanzeiger.kleinanzeigen.R;

import com.appupgrade.app_upgrade_android_sdk.AppUpgrade;
import com.appupgrade.app_upgrade_android_sdk.models.AlertDialogConfig;
import com.appupgrade.app_upgrade_android_sdk.models.AppInfo;

import de.teldetec.kleinanzeigen.main.presentation.view.AbstractMainActivity;

public class MainActivity extends AbstractMainActivity
{
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // The base activity finishes its own setup before the update check starts, so any dialog
        // the check raises opens over a fully built screen.
        super.onCreate(savedInstanceState);

        /**
         * App Upgrade Begin
         */
        String namespace = "at.laendleanzeiger.kleinanzeigen";
        String appName = "Laendle";
        String versionName = "8.5.1";
        AppInfo appInfo = new AppInfo(namespace, appName, versionName, "android", "production", "de");

        String title = getString(R.string.app_update_title);
        String updateText = getString(R.string.app_update_button_force);
        String cancelText = getString(R.string.app_update_button_later);
        // The dialog texts are read through getString, so they follow the device's locale
        // resources.
        AlertDialogConfig alertDialogConfig = new AlertDialogConfig(title, updateText, cancelText);

        String key = "YOUR_APP_UPGRADE_API_KEY";
        new AppUpgrade().checkForUpdates(this, key, appInfo, alertDialogConfig);
        /**
         * App Upgrade End
         */
    }
}
