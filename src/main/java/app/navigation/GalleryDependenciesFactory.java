package app.navigation;

import app.tracking2.AnalyticsTracker;
import inbox2.MessageAttachmentLoader;
import inbox2.MessageAttachmentLoaderProvider;

/**
 * Each get() builds a new GalleryDependencies with tracker and repository filled in. view and
 * loader stay null until assigned.
 */
public final class GalleryDependenciesFactory implements di.a_2 {

    public final di.a_2<AnalyticsTracker> trackerProvider;
    public final di.a_2<MessageAttachmentLoader> repositoryProvider;

    public GalleryDependenciesFactory(final di.a_2<AnalyticsTracker> trackerProvider,
                                      final MessageAttachmentLoaderProvider repositoryProvider) {
        this.trackerProvider = trackerProvider;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public final Object get() {
        final AnalyticsTracker tracker = trackerProvider.get();
        final GalleryDependencies result = new GalleryDependencies(tracker);
        result.repository = repositoryProvider.get();
        return result;
    }
}
