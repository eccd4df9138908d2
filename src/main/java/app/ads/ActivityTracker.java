/*
 * Tracks the app's current foreground Activity by listening to lifecycle callbacks registered on
 * the Application in the constructor. Started, resumed and paused events make the given activity
 * current through updateActivity, and destroying that same activity clears it to null. Every write
 * to currentActivity in this class happens while holding lock.
 */
package app.ads;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

@AdsClass
@TargetApi(14)
public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    public final Context applicationContext;
    public Activity currentActivity;
    /**
     * Guards currentActivity, which lifecycle callbacks and updateActivity both write.
     */
    public final Object lock = new Object();

    /**
     * Registration happens first, and an Activity passed as uiContext becomes current at once; any
     * other context type is only stored.
     */
    public ActivityTracker(Application app, Context uiContext) {
        app.registerActivityLifecycleCallbacks(this);
        if (uiContext instanceof Activity) {
            updateActivity((Activity) uiContext);
        }
        // Holds the uiContext argument as given, not the Application.
        this.applicationContext = uiContext;
    }

    public final void updateActivity(Activity activity) {
        synchronized (this.lock) {
            // Activities of the ads SDK itself are never tracked.
            if (!activity.getClass().getName().startsWith("com.google.android.gms.ads")) {
                this.currentActivity = activity;
            }
        }
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        synchronized (this.lock) {
            // Returning early avoids calling equals on a null field when nothing is tracked.
            if (this.currentActivity == null) {
                return;
            }
            // Destroying some other activity leaves the current one untouched; e.g. A resumed, B
            // started, then A destroyed keeps B current.
            if (this.currentActivity.equals(activity)) {
                this.currentActivity = null;
            }
        }
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        // A paused activity stays current until another one starts or resumes, or it is destroyed.
        updateActivity(activity);
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        updateActivity(activity);
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        updateActivity(activity);
    }

    @Override
    public final void onActivityStopped(Activity activity) {
    }
}
