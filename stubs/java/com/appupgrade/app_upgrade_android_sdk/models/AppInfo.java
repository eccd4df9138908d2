/*
 * Stand-in for AppInfo of the App Upgrade Android SDK (com.appupgrade:app_upgrade_android_sdk),
 * which no Maven repository serves: the app's identity that the update check is asked about.
 */
package com.appupgrade.app_upgrade_android_sdk.models;

public class AppInfo {

    public final String appId;
    public final String appName;
    public final String appVersion;
    public final String platform;
    public final String environment;
    public final String appLanguage;

    public AppInfo(String appId, String appName, String appVersion, String platform, String environment,
                   String appLanguage) {
        this.appId = appId;
        this.appName = appName;
        this.appVersion = appVersion;
        this.platform = platform;
        this.environment = environment;
        this.appLanguage = appLanguage;
    }
}
