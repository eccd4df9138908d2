package app.gallery.presentation;

import app.gallery.contract.GalleryCallback;
import app.tracking2.AnalyticsTracker;

/**
 * Holds the analytics tracker given at construction. callback is null until it is assigned.
 */
public final class GalleryDependencies {
    public final AnalyticsTracker analytics;
    public GalleryCallback callback;

    public GalleryDependencies(AnalyticsTracker analyticsTracker) {
        this.analytics = analyticsTracker;
    }
}
