package app.navigation;

import app.tracking2.AnalyticsTracker;
import inbox2.MessageAttachmentLoader;
import views.GalleryView;

/**
 * Holder for the gallery. Only tracker is fixed at construction; the others are assigned later.
 */
public final class GalleryDependencies {

    public GalleryView view;

    public final AnalyticsTracker tracker;

    public MessageAttachmentLoader repository;

    public rj.g_2 loader;

    public GalleryDependencies(final AnalyticsTracker tracker) {
        this.tracker = tracker;
    }
}
