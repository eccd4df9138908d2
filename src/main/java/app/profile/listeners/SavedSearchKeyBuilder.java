/*
 * Builds a pipe-separated key from the stored search preferences: query, radius, price range or
 * "free", and sorting name, each field closed by '|'.
 */
package app.profile.listeners;

import android.text.TextUtils;

import app.network.AppPreferences;

import de.teldetec.kleinanzeigen.data.persistence.model.SavedSearchModel;

public final class SavedSearchKeyBuilder {

    public static String buildSearchKey(final AppPreferences preferences) {
        final StringBuilder sb = new StringBuilder();

        // query and search radius
        sb.append('|');

        String query;
        query = preferences.getLastQuery();
        // An empty or null query leaves an empty field, so the key starts "||". Example: query
        // "bike", radius 20 and prices 0 and 100 give "|bike|20|0-100|", followed by the sorting
        // name and '|'.
        if (!TextUtils.isEmpty(query)) {
            sb.append(query);
        }
        sb.append('|');
        sb.append(preferences.getSearchRadius());
        sb.append('|');

        // min and max price, or "free" for free ads only
        if (preferences.isOnlyFreeAds()) {
            sb.append("free|");
        } else {
            // The prices are written as min, '-', max. getSearchSorting must later be a valid
            // SORTINGS index, or the array access throws.
            sb.append(preferences.getMinPrice());
            sb.append('-');
            sb.append(preferences.getMaxPrice());
            sb.append('|');
        }

        // search sorting
        sb.append(SavedSearchModel.SORTINGS[preferences.getSearchSorting()]);
        sb.append('|');

        return sb.toString();
    }
}
