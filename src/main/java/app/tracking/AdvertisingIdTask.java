/*
 * Looks up the Google Play services advertising ID by reflection on a background thread and
 * publishes it to a SpringTracker. The ID is stored only when limit-ad-tracking is off. When
 * tracking is limited, when the class is missing or when any reflective call fails, null is
 * stored. adIdReady is set afterwards in every case, and the tracker's send paths poll that flag
 * before adding device parameters.
 */
package app.tracking;

import android.content.Context;
import android.util.Log;

import java.lang.reflect.Method;

/* A Task to retrieve the advertising ID away from the main thread. */
public final class AdvertisingIdTask implements Runnable {
    public final SpringTracker tracker;
    public final Context appContext;

    public AdvertisingIdTask(SpringTracker tracker, Context appContext) {
        this.tracker = tracker;
        this.appContext = appContext;
    }

    @Override
    public final void run() {
        final Context context = this.appContext;
        final SpringTracker tracker = this.tracker;
        String adId = null;
        try {
            Class<?> adIdClient = Class.forName("com.google.android.gms.ads.identifier.AdvertisingIdClient");
            // Invoking with a null receiver requires a static method taking a Context.
            Method getAdvertisingIdInfo = adIdClient.getMethod("getAdvertisingIdInfo", Context.class);
            Object advertisingIdInfo = getAdvertisingIdInfo.invoke(null, context);

            Class<?> idInfo = advertisingIdInfo.getClass();
            Method isLimitAdTrackingEnabled = idInfo.getMethod("isLimitAdTrackingEnabled");
            // Boolean.TRUE.equals treats a null result as not limited.
            boolean limitAdTracking = Boolean.TRUE.equals(isLimitAdTrackingEnabled.invoke(advertisingIdInfo));

            Class<?> idInfo2 = advertisingIdInfo.getClass();
            Method idMethod = idInfo2.getMethod("getId");
            adId = limitAdTracking ? null : (String) idMethod.invoke(advertisingIdInfo);
        } catch (Exception e) {
            Log.e("error", e.toString());
        }
        tracker.advertisingId = adId;
        tracker.adIdReady = true;
    }
}
