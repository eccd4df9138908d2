/*
 * Filter-screen presenter that fills the fields it inherits from its collaborators and keeps the
 * contact dependencies in a field of its own.
 */
package app.search.filter;

import android.content.Context;

import app.contacts.wiring.ContactDependencies;
import app.geo.loader.GeoInfoLoaderContext;
import app.network.AppPreferences;
import app.search.SearchLocalStore;
import app.tracking2.AnalyticsTracker;

import filter.AbstractSearchFilterPresenter;
import filter.SearchSettings;

/**
 * The search filter presenter as the filter screen builds it.
 */
public final class SearchFilterPresenter extends AbstractSearchFilterPresenter {

    public final ContactDependencies contactDependencies;

    public SearchFilterPresenter(AppPreferences preferences, AnalyticsTracker tracker, Context context,
                                 ContactDependencies contactDependencies, GeoInfoLoaderContext locationRepository,
                                 SearchLocalStore searchLocalStore) {
        this.preferences = preferences;
        this.tracker = tracker;
        this.context = context;
        this.contactDependencies = contactDependencies;
        this.locationRepository = locationRepository;
        this.searchLocalStore = searchLocalStore;
        // One object serves as both the local store and the search repository, so both paths read
        // and write the same data.
        this.searchRepository = searchLocalStore;
        // Search settings are created last, from the same preferences object the presenter holds.
        this.searchSettings = new SearchSettings(preferences);
    }
}
