package app.gallery.presentation;

import app.gallery.contract.MediaView;
import app.tracking2.AnalyticsTracker;

/**
 * Presenter of the picture view of the editor: the tracker given at construction and the view,
 * which is null until it is assigned.
 */
public final class GalleryDependencies {
    public final AnalyticsTracker tracker;
    public MediaView view;

    public GalleryDependencies(AnalyticsTracker analyticsTracker) {
        this.tracker = analyticsTracker;
    }
}
