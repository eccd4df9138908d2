/*
 * Stand-in for AlertDialogConfig of the App Upgrade Android SDK (com.appupgrade:app_upgrade_android_sdk),
 * which no Maven repository serves: the texts of the update dialog.
 */
package com.appupgrade.app_upgrade_android_sdk.models;

public class AlertDialogConfig {

    public final String title;
    public final String updateButtonTitle;
    public final String laterButtonTitle;

    public AlertDialogConfig(String title, String updateButtonTitle, String laterButtonTitle) {
        this.title = title;
        this.updateButtonTitle = updateButtonTitle;
        this.laterButtonTitle = laterButtonTitle;
    }
}
