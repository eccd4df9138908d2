/*
 * Builds a GalleryDependencies from injected providers. The tracker goes through the constructor
 * and the attachment loader is set on the result afterwards, so view and subscription stay null
 * for the caller to fill in.
 */
package app.navigation;

import app.tracking2.AnalyticsTracker;
import javax.inject.Provider;
import inbox2.MessageAttachmentLoader;
import inbox2.MessageAttachmentLoaderProvider;

public final class GalleryDependenciesFactory implements Provider {

    public final Provider<AnalyticsTracker> trackerProvider;
    public final Provider<MessageAttachmentLoader> repositoryProvider;

    public GalleryDependenciesFactory(final Provider<AnalyticsTracker> trackerProvider,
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
