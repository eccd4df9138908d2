/*
 * Search results presenter that, on each refresh, reports a tracking page chosen from the last
 * picked category and then runs the parent refresh. The page comes from a fixed map of category
 * ids. An id with an underscore falls back to the part before the first underscore, and an id with
 * no underscore that is not in the map uses a general page. Location request updates are
 * overridden with an empty method, so calling them here does nothing.
 */
package app.category2;

import android.content.Context;
import android.text.TextUtils;

import app.geo.loader.GeoInfoLoaderContext;
import app.navigation2.SearchResultsPresenter;
import app.network.AppPreferences;
import app.tracking2.AnalyticsTracker;

import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class CategoryResolver extends SearchResultsPresenter {

    // tracking page per category id
    public static final Map<String, String> categoryPaths;

    static {
        HashMap map = new HashMap(7);
        map.put("0", "Service/Homepage/Homepage");
        map.put("82", "Service/Rubrikenmaerkte/Automarkt");
        map.put("33", "Service/Rubrikenmaerkte/Stellenanzeige");
        map.put("21", "Service/Rubrikenmaerkte/Immobilienmarkt");
        // Ids 21, 24 and 27 share one page.
        map.put("24", "Service/Rubrikenmaerkte/Immobilienmarkt");
        map.put("27", "Service/Rubrikenmaerkte/Immobilienmarkt");
        map.put("53", "Service/Rubrikenmaerkte/KontaktanzeigeUndPartnerboerse");
        // Wrapped as unmodifiable so code elsewhere cannot change the table at runtime.
        categoryPaths = Collections.unmodifiableMap(map);
    }

    public CategoryResolver(final Context context, final AppPreferences preferences, final AnalyticsTracker tracker, final TeldetecJsonApi api, final GeoInfoLoaderContext geoInfoLoaderContext) {
        this.context = context;
        this.settings = preferences;
        this.tracker = tracker;
        this.api = api;
        this.locationHelper = geoInfoLoaderContext;
    }

    @Override
    public final void updateLocationRequest() {
    }

    @Override
    public final void refresh() {
        String category = settings.getLastChosenCategoryPathno();
        String categoryPath;
        // Example: "82" maps directly. "82_5" misses, so its prefix "82" gives
        // Service/Rubrikenmaerkte/Automarkt. "12" has no underscore and gets the general page, as
        // does an empty or null value.
        if (!TextUtils.isEmpty(category)) {
            categoryPath = CategoryResolver.categoryPaths.get(category);
            if (TextUtils.isEmpty(categoryPath)) {
                int indexOf = category.indexOf("_");
                if (indexOf != -1) {
                    categoryPath = CategoryResolver.categoryPaths.get(category.substring(0, indexOf));
                } else {
                    categoryPath = "Service/Rubrikenmaerkte/Sonstiges";
                }
            }
        } else {
            categoryPath = "Service/Rubrikenmaerkte/Sonstiges";
        }
        AnalyticsTracker tracker = this.tracker;
        // The page is reported only while the tracker's locationEnabled flag is off; the parent
        // refresh runs either way.
        if (!tracker.locationEnabled) {
            tracker.reporter.report(categoryPath);
        }
        super.refresh();
    }

}
