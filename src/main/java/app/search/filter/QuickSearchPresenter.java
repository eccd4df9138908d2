/*
 * Handles the result of a location lookup for the quick-search screen and records searches. When a
 * location arrives, onLocation stores it, resets the search preferences to a default category,
 * appends a timestamp to the quick-search date history and, in nearby mode, switches to a 25
 * radius with sorting 1 and logs an analytics event, then opens the search screen. The start and
 * end callbacks detach and restore the history list's listener around loading. runSearch copies
 * the current preferences into a LastSearchModel and inserts it on the io scheduler.
 */
package app.search.filter;

import rx.Subscription;
import android.content.Context;

import at.laendleanzeiger.kleinanzeigen.R;

import app.geo.loader.GeoInfoLoaderContext;
import app.listeners.QuickSearchView;
import app.network.AppPreferences;
import app.profile.listeners.SavedSearchKeyBuilder;
import app.search.AutocompleteService;
import app.search.ResolverHolder;
import app.search.SavedSearchRepository;
import app.search.SearchLocalStore;
import app.tracking2.AnalyticsTracker;

import de.teldetec.kleinanzeigen.data.persistence.model.SavedSearchModel;
import de.teldetec.kleinanzeigen.location.presentation.model.GeoInformationItemModel;
import de.teldetec.kleinanzeigen.main.presentation.view.AbstractMainActivity;
import de.teldetec.kleinanzeigen.search.presentation.model.CategoryModel;
import de.teldetec.kleinanzeigen.search.presentation.model.SuggestionModel;
import de.teldetec.kleinanzeigen.search.presentation.view.fragment.DetailQuickSearchFragment;

import com.google.gson.Gson;

import java.util.List;

import errors.SearchError;

import lastsearch.LastSearchModel;

import location.LocationFinder;

import rx.schedulers.Schedulers;


import dao.AdDao;

public final class QuickSearchPresenter implements LocationFinder.LocationCallbacks {

    public final Context context;

    public final AppPreferences settings;

    public final AnalyticsTracker tracker;

    public final AdDao geoStore;

    public final SearchLocalStore searchUseCase;

    public final ResolverHolder categoryUseCase;

    public final SavedSearchRepository historyUseCase;

    public final AutocompleteService suggestionUseCase;

    public final GeoInfoLoaderContext resultsProvider;

    /**
     * Assigned outside the constructor and must be set before any location callback; each callback
     * casts it to DetailQuickSearchFragment, so any other view type makes them throw
     * ClassCastException.
     */
    public QuickSearchView view;

    public int suggestionIndex = 0;

    public Subscription rememberedSearchSubscription;

    public Subscription savedSearchSubscription;

    public Subscription suggestionSubscription;

    /**
     * Overwritten by each runSearch call, so it only refers to the latest insert.
     */
    public Subscription searchSubscription;

    public LocationFinder locationFinder;


    public QuickSearchPresenter(final AppPreferences settings, final AnalyticsTracker tracker, final Context context, final AdDao appGeoStore, final SearchLocalStore searchUseCase, final ResolverHolder categoryUseCase, final SavedSearchRepository historyUseCase, final AutocompleteService suggestionUseCase, final GeoInfoLoaderContext resultsProvider) {
        this.settings = settings;
        this.tracker = tracker;
        this.context = context;
        this.geoStore = appGeoStore;
        this.searchUseCase = searchUseCase;
        this.categoryUseCase = categoryUseCase;
        this.historyUseCase = historyUseCase;
        this.suggestionUseCase = suggestionUseCase;
        this.resultsProvider = resultsProvider;
    }

    @Override
    public final void onLocation(final GeoInformationItemModel geoInformationItemModel) {
        settings.saveSearchLocation(geoInformationItemModel);

        // Reset saved keys
        settings.resetSearch();

        // These writes follow resetSearch, so they are the values left in place after the reset.
        settings.setLastChosenCategoryName(context.getString(R.string.search_label_default_category));
        settings.setLastChosenCategoryIconUrl("");
        settings.setSearchWholeCountry(false);
        settings.clearSelectedSavedSearchServer();

        long millis = System.currentTimeMillis() - 3600000L; // 1 hour ago
        // With a stored history of two entries the first is dropped and the new one appended,
        // leaving two; with one entry nothing is dropped and the list grows to two.
        List<Long> savedDateHistory = settings.getQuickSearchDateHistory();
        if (savedDateHistory.size() > 1) {
            savedDateHistory.remove(0); // remove oldest entry.
        }
        savedDateHistory.add(millis);
        String savedDateHistoryJson = new Gson().toJson(savedDateHistory);
        // The list goes back as a JSON string under the quickSearchDateHistory key, written
        // straight through the preferences editor.
        settings.getPreferences().edit().putString("quickSearchDateHistory", savedDateHistoryJson).apply();

        // nearby search mode
        if (((DetailQuickSearchFragment) view).searchMode == 2) {
            // Clears the stored query and its suggestion count so the nearby search runs without
            // text.
            settings.getPreferences().edit().putString("lastQuery", "").putInt("lastQuerySuggestions", 0).apply();
            settings.setSearchRadius(25);
            settings.setSearchSorting(1);
            settings.setNewNearbySearch(true);

            tracker.tracker.set("&cn", "Neu-seit-dem-letzten-Besuch");

            // Built after the radius, sorting and nearby writes, so any of these the builder reads
            // are the new values.
            String searchKey = SavedSearchKeyBuilder.buildSearchKey(settings);
            tracker.trackEvent("Search", "Search execution", "New Ads" + searchKey);

        }

        // Reached in every mode, after all preference writes have been applied.
        AbstractMainActivity.openSearch(((DetailQuickSearchFragment) view).getActivity());
    }

    @Override
    public final void onLocationStart() {
        DetailQuickSearchFragment fragment = (DetailQuickSearchFragment) view;
        // The history list's listener stays detached while loading; onLocationEnd gives it back to
        // the fragment, so the two calls must come in pairs.
        fragment.historyAdapter.listener = null;
        fragment.listener.setLoading(true);
    }

    @Override
    public final void onLocationEnd() {
        DetailQuickSearchFragment fragment = (DetailQuickSearchFragment) view;
        fragment.historyAdapter.listener = fragment;
        fragment.listener.setLoading(false);
    }

    @Override
    public final void onLocationError(int addressNum, SearchError error) {
        // locationFinder is not set by the constructor and must be assigned before an error
        // arrives.
        locationFinder.showErrorFor(error);
    }

    @Override
    public final void onAddress(String name, int addressNum) {
        ((DetailQuickSearchFragment) view).showLocationRequiredMessage();
    }

    /**
     * Walks the list from index 1, so the element at index 0 is never removed, and drops only the
     * first suggestion whose category name equals the given one; suggestions without a category
     * are skipped. Every element must be a SuggestionModel and category must not be null. For [a,
     * x(Cars), y(Cars)] with "Cars", only x is removed.
     */
    public static void removeSuggestionByCategory(String category, List autocompleteElements) {
        for (int index = 1; index < autocompleteElements.size(); index++) {
            CategoryModel existingCategory = ((SuggestionModel) autocompleteElements.get(index)).category;

            if(existingCategory != null && category.equals(existingCategory.name)) {
                autocompleteElements.remove(index);
                break;
            }
        }
    }

    /**
     * Builds a suggestion from the query, source and category and inserts it at index, shifting
     * later items right; index must lie between 0 and the list size or List.add throws.
     */
    public static void addSuggestion(List items, final CategoryModel category, String query, String provider, int index) {
        SuggestionModel.SuggestionModelBuilder builder = new SuggestionModel.SuggestionModelBuilder();
        builder.text = query;
        builder.source = provider;
        builder.category = category;
        items.add(index, new SuggestionModel(builder));
    }

    /**
     * Gathers the current search preferences into a LastSearchModel and stores it asynchronously;
     * nothing here waits for the insert to finish.
     */
    public final void runSearch() {
        // Update search params
        String adType = SavedSearchModel.AD_TYPES[settings.getPreferences().getInt("adType", 0)];
        String type = SavedSearchModel.CUSTOMER_TYPES[settings.getPreferences().getInt("customerType", 0)];
        String sort = SavedSearchModel.SORTINGS[settings.getSearchSorting()];

        LastSearchModel.LastSearchValues values = new LastSearchModel.LastSearchValues();
        values.query = settings.getLastQuery();
        values.categoryId = settings.getLastChosenCategoryPathno();
        values.category = settings.getLastChosenCategoryName();
        values.isFree = settings.isOnlyFreeAds();
        values.adType = adType;
        values.customerType = type;
        values.sorting = sort;
        values.copyGeoInformation(settings.getSearchLocation());
        // a whole-country search uses a radius that covers everything
        values.radius = settings.isSearchWholeCountry() ? 999999999 : settings.getSearchRadius();
        values.minPrice = settings.getMinPrice();
        values.maxPrice = settings.getMaxPrice();
        values.isOnlyAdsWithImages = settings.getPreferences().getBoolean("isOnlyAdsWithImagesSearch", false);
        LastSearchModel newSearch = new LastSearchModel(values);

        // Subscribes on the io scheduler with no callbacks; the returned handle is kept in
        // searchSubscription.
        searchSubscription = searchUseCase.insertSearchAsync(newSearch).subscribeOn(Schedulers.io()).subscribe();
    }
}
