/*
 * Stand-in for Google Analytics (play-services-analytics, GoogleAnalytics): the app's hits go to
 * no outside host. Trackers keep the hits they are sent in memory.
 */
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {

    private static GoogleAnalytics instance;

    private boolean appOptOut;
    private boolean dryRun;
    private int localDispatchPeriod;

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    public void setLocalDispatchPeriod(int dispatchPeriodInSeconds) {
        localDispatchPeriod = dispatchPeriodInSeconds;
    }

    public void setDryRun(boolean dryRun) {
        this.dryRun = dryRun;
    }

    public boolean isDryRunEnabled() {
        return dryRun;
    }

    /**
     * Only recorded: Tracker.send keeps hits regardless, while the SDK drops hits once the app has
     * opted out.
     */
    public void setAppOptOut(boolean optOut) {
        appOptOut = optOut;
    }

    public boolean getAppOptOut() {
        return appOptOut;
    }

    public synchronized Tracker newTracker(String trackingId) {
        return new Tracker(trackingId);
    }
}
