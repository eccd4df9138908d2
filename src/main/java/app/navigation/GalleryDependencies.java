/*
 * Mutable holder for a gallery screen's collaborators. The tracker is fixed at construction, while
 * the view, attachment loader and subscription are assigned later by callers.
 */
package app.navigation;

import rx.Subscription;
import app.tracking2.AnalyticsTracker;
import inbox2.MessageAttachmentLoader;
import contract.InboxGalleryView;

public final class GalleryDependencies {

    public InboxGalleryView view;

    public final AnalyticsTracker tracker;

    public MessageAttachmentLoader repository;

    public Subscription loader;

    public GalleryDependencies(final AnalyticsTracker tracker) {
        this.tracker = tracker;
    }
}
