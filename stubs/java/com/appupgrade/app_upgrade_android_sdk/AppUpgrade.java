/*
 * Stand-in for AppUpgrade of the App Upgrade Android SDK (com.appupgrade:app_upgrade_android_sdk),
 * which no Maven repository serves. The real SDK asks its vendor's server whether the running
 * version must be updated and then shows a dialog; this stand-in asks no outside server and always
 * finds that no update is needed, so it shows nothing.
 */
package com.appupgrade.app_upgrade_android_sdk;

import android.app.Activity;

import com.appupgrade.app_upgrade_android_sdk.models.AlertDialogConfig;
import com.appupgrade.app_upgrade_android_sdk.models.AppInfo;

public class AppUpgrade {

    public void checkForUpdates(Activity activity, String apiKey, AppInfo appInfo, AlertDialogConfig alertDialogConfig) {
        // No update is needed: nothing to show.
    }
}
