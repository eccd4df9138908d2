/*
 * Static helper that derives the tracking label of a search from the same key used for stored
 * search filters.
 */
package app.profile.listeners;

import filter.SearchSettings;

/**
 * Tracking labels of searches.
 */
public final class TrackingUtils {

    private TrackingUtils() {
    }

    /**
     * The key of the stored search filters, see SavedSearchKeyBuilder.
     */
    public static String buildSearchLabel(SearchSettings settings) {
        // Identical preferences therefore produce identical labels, so tracking and stored-search
        // lookups group searches the same way.
        return SavedSearchKeyBuilder.buildSearchKey(settings.preferences);
    }
}
