/*
 * Builds the AdRequestParcel sent for a load from an AdRequestParcel2. It converts the birthday to
 * milliseconds, freezes the keyword and exclusion lists, marks the request as a test when this
 * device's id is among the test devices, and pulls out the AdMob network extras. It also scans the
 * current thread's stack for the class that called loadAd on an SDK ad class, and records that
 * class only when it lies outside the app's own package prefix.
 */
package app.ads.internal;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

import app.ads.KeepName;
import app.util.ClientUtil;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.internal.client.AdRequestParcel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.StringTokenizer;

@KeepName
public final class AdRequestFactory {
    public static final AdRequestFactory INSTANCE = new AdRequestFactory();

    public static AdRequestParcel createRequest(Context context, AdRequestParcel2 adRequestParcel2) {
        long j;
        String str;
        // A missing birthday becomes -1 rather than 0.
        if (adRequestParcel2.birthday != null) {
            j = adRequestParcel2.birthday.getTime();
        } else {
            j = -1;
        }
        int i = adRequestParcel2.gender;
        // An empty keyword set is sent as null, while exclusions further down are always copied
        // into an unmodifiable list, even when empty.
        List keywordList = !adRequestParcel2.keywords.isEmpty() ? Collections.unmodifiableList(new ArrayList(adRequestParcel2.keywords)) : null;
        DispatchThread.getClientUtil();
        String deviceId = ClientUtil.getDeviceId(context);
        boolean contains = adRequestParcel2.testDevices.contains(deviceId);
        int i2 = adRequestParcel2.contentRating;
        Location location = adRequestParcel2.location;
        // Only the bundle keyed by the AdMob adapter's class name is taken here; the whole
        // networkExtras bundle is passed separately in the final constructor call.
        Bundle bundle = adRequestParcel2.networkExtras.getBundle(AdMobAdapter.class.getName());
        Context applicationContext = context.getApplicationContext();
        str = null;
        if (applicationContext != null) {
            String packageName = applicationContext.getPackageName();
            DispatchThread.getClientUtil();
            StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
            // The class that called loadAd on one of the SDK's ad classes, if any
            String className = null;
            // Stopping one short of the end guarantees that stackTrace[i3 + 1], the frame just
            // below the matching loadAd frame, exists; that frame belongs to the caller.
            for (int i3 = 0; i3 + 1 < stackTrace.length; i3++) {
                StackTraceElement element = stackTrace[i3];
                String elementClass = element.getClassName();
                if ("loadAd".equalsIgnoreCase(element.getMethodName()) && (ClientUtil.AD_VIEW_CLASS.equalsIgnoreCase(elementClass)
                        || ClientUtil.PUBLISHER_AD_VIEW_CLASS.equalsIgnoreCase(elementClass)
                        || ClientUtil.INTERSTITIAL_AD_CLASS.equalsIgnoreCase(elementClass)
                        || ClientUtil.PUBLISHER_INTERSTITIAL_AD_CLASS.equalsIgnoreCase(elementClass)
                        || ClientUtil.SEARCH_AD_VIEW_CLASS.equalsIgnoreCase(elementClass)
                        || ClientUtil.AD_LOADER_CLASS.equalsIgnoreCase(elementClass))) {
                    className = stackTrace[i3 + 1].getClassName();
                    break;
                }
            }
            if (packageName != null) {
                StringTokenizer stringTokenizer = new StringTokenizer(packageName, ".");
                StringBuilder sb = new StringBuilder();
                // Keeps at most the first three dot-separated segments: "com.example.app.debug"
                // yields "com.example.app", and "com.example" stays whole.
                if (stringTokenizer.hasMoreElements()) {
                    sb.append(stringTokenizer.nextToken());
                    for (int i3 = 2; i3 > 0 && stringTokenizer.hasMoreElements(); i3--) {
                        sb.append(".").append(stringTokenizer.nextToken());
                    }
                    packageName = sb.toString();
                }
                // Only callers outside the app's own package are reported
                if (className != null && !className.contains(packageName)) {
                    str = className;
                }
            }
        }
        // Argument positions follow the parcel's field order. The detected outside caller, or
        // null, goes in the seventeenth position, and designedForFamilies goes in the last.
        return new AdRequestParcel(7, j, bundle, i, keywordList, contains, i2, false, null, null, location, null, adRequestParcel2.networkExtras, adRequestParcel2.additionalExtras, Collections.unmodifiableList(new ArrayList(adRequestParcel2.exclusions)), null, str, adRequestParcel2.designedForFamilies);
    }
}
