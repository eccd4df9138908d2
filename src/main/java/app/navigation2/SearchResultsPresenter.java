/*
 * Drives the search results screen: it turns location, saved-search, bookmark and suggestion
 * events from the event bus into settings changes and new search runs, and applies loaded ad pages
 * to the fragment. Search criteria live in AppPreferences; refresh resets the paging state in
 * searchState and empties the fragment's adapter, then loadNextPage starts LoadListDataService for
 * 20 ads per page, and the AdsLoadedEvent handler appends each page, updates hasMore and picks a
 * suggestion for sparse results. selectedSavedSearchId mirrors the stored server id, -1 meaning
 * none, and decides whether toggleSavedSearch deletes the saved search or opens the name dialog.
 * The view field is always cast to AbstractSearchResultsFragment, so it must hold one.
 */
package app.navigation2;

import rx.Observable;
import rx.Subscription;
import app.ad.Marker;
import app.ad.AdBookmarkPresenter;
import app.ad.SearchResultsAdapter;
import app.ad.SearchStateListener;
import app.ad.SearchSuggestionListener;
import app.ads2.AdvertiseFragmentAdapter;
import app.geo.loader.GeoInfoLoaderContext;
import app.network.AppPreferences;
import app.profile.listeners.SavedSearchKeyBuilder;
import app.savedsearch.model.SavedSearchHolder;
import app.search.DeleteRememberedSearch;
import app.search.LoadAccountData;
import app.search.RememberedSearchService;
import app.search.SaveRememberedSearch;
import app.search.SearchDataSource;
import app.serviceresult.ServiceResultHolder;
import app.tracking2.AnalyticsTracker;
import app.ui.listeners3.Tagged;
import app.util.AppUtils;
import app.util.ThreadSafeDateFormatter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.text.TextUtils;

import at.laendleanzeiger.kleinanzeigen.R;

import events.AnalyticsEvent;
import events.ListRefreshEvent;
import events.LocationChangedEvent;
import events.LocationErrorEvent;
import events.WatchListChangedEvent;

import de.teldetec.kleinanzeigen.data.persistence.model.SavedSearchModel;
import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;
import de.teldetec.kleinanzeigen.data.webservice.entity.ad.AdResult;
import de.teldetec.kleinanzeigen.location.presentation.model.GeoInformationItemModel;
import de.teldetec.kleinanzeigen.main.presentation.view.AbstractSearchResultsFragment;
import de.teldetec.kleinanzeigen.search.SearchState;
import de.teldetec.kleinanzeigen.service.LoadListDataService;

import results.SearchResultList;
import ads.AdListResponse;
import searchsuggestions.SearchSuggestion;
import suggestions.SuggestionMeta;
import tasks.Tracker;
import de.greenrobot.event.EventBus;
import errors.SearchError;
import lastsearch.CategoryItem;
import location.LocationFinder;
import app.category.PromoLabels;
import functions.ToVoid;
import rx.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;

import rx.schedulers.Schedulers;

public abstract class SearchResultsPresenter
        implements SearchSuggestionListener, SearchStateListener, Marker, LocationFinder.LocationCallbacks {


    /**
     * Ascending radii used to suggest a larger area when few results come back; the first entry
     * greater than the current radius is taken, so a radius of 50 yields 100, and a radius of 500
     * or more yields no suggestion.
     */
    public static final int[] RADIUS_OPTIONS = new int[]{
            5,
            10,
            25,
            50,
            100,
            250,
            500
    };


    /**
     * Fixed category items handed to the suggestion meta while no category is chosen; the
     * double-brace initializer fills this anonymous ArrayList subclass once, when the class loads.
     */
    public static final ArrayList<CategoryItem> CATEGORIES = new ArrayList<CategoryItem>() {{
        add(new CategoryItem(
                "82",
                "Automarkt",
                "PRIVAT,COMERC,BOXOPT,OFFER,WANTED,HPLPOS,SMLICO05;02;04;30;24;27,CATTXTCOLE2001A,CATDISP1|1|5,TOPCATQWS1",
                false,
                "https://img.classifieds.example/api/cat_icon_82.png",
                R.drawable.ic_category_automarkt
        ));
        add(new CategoryItem(
                "48",
                "Tiermarkt",
                "PRIVAT,COMERC,BOXOPT,OFFER,WANTED,ROBTXT0|2,SMLICO14;26;27;28;01;36,CATTXTCOLF29400,CATDISP2|1|5,TOPCATQWS2",
                false,
                "https://img.classifieds.example/api/cat_icon_48.png",
                R.drawable.ic_category_tiermarkt
        ));
        add(new CategoryItem(
                "09",
                "Haushalt & Möbel",
                "PRIVAT,COMERC,BOXOPT,OFFER,WANTED,SMLICO06;02;05;07;09;01,CATTXTCOLBA4712,CATDISP2|2|5,TOPCATQWS5",
                false,
                "https://img.classifieds.example/api/cat_icon_09.png",
                R.drawable.ic_category_haus_familie
        ));
        add(new CategoryItem(
                "27",
                "Immobilien",
                "PRIVAT,COMERC,BOXOPT,OFFER,WANTED,HPLPOS,ROBTXT0|2,SMLICO04;07;02;32;29;38,CATTXTCOL208334,CATDISP3|2|5,TOPCATQWS4",
                false,
                "https://img.classifieds.example/api/cat_icon_27.png",
                R.drawable.ic_category_immobilien
        ));
        add(new CategoryItem(
                "53",
                "Partnerschaften",
                "PRIVAT,COMERC,BOXREQ,OFFER,HPLPOS,NOSPEEDSELLER,ROBTXT9|2,SMLICO27;15;16;26;34;25,CATTXTCOLE3408D,CATDISP3|3|5",
                true,
                "https://img.classifieds.example/api/cat_icon_53.png",
                R.drawable.ic_category_partnersuche
        ));
    }};


    /**
     * Handled below by dropping the saved-search selection and turning the save icon off.
     */
    public static final class SearchResetEvent {
    }


    public static final class SearchStateEvent {
    }


    /**
     * Carries one loaded page of ads; its handler removes it as a sticky event before using it.
     */
    public static final class AdsLoadedEvent extends ServiceResultHolder<AdListResponse> {
    }


    /**
     * Both saved-search events carry the search to load; the sort variant reloads it with the
     * sorting forced to datetime_desc.
     */
    public static final class SavedSearchEvent extends SavedSearchHolder {
    }


    public static final class SavedSearchSortEvent extends SavedSearchHolder {
    }


    /**
     * Called only while no search coordinates are stored (isSearchVtlatSet false); subclasses
     * decide what it updates.
     */
    public abstract void updateLocationRequest();


    @Override
    public final void onAddress(String suggestion, int type) {
        if (((AbstractSearchResultsFragment) view).isStateSaved()) {
            // submit the query later, once the state is restored
            pendingSearch = true;
            pendingQuery = suggestion;
        } else {
            ((AbstractSearchResultsFragment) view).showEnterLocationDialog(suggestion);
        }
    }


    @Override
    public final void onLocation(GeoInformationItemModel loc) {
        // A found location replaces the stored one with a radius of 50 around it and whole-country
        // search turned off, and the list is then reloaded from page 1.
        settings.saveSearchLocation(loc);
        settings.setSearchRadius(50);
        settings.setSearchWholeCountry(false);
        ((AbstractSearchResultsFragment) view).setBusy(true);
        refresh();
    }


    @Override
    public final void onLocationError(int requestId, SearchError error) {
        ((AbstractSearchResultsFragment) view).setBusy(false);
        // Busy is cleared before the navigator shows the error for this failed request.
        navigator.showErrorFor(error);
    }


    @Override
    public final void onLocationStart() {
        ((AbstractSearchResultsFragment) view).setBusy(true);
    }


    @Override
    public final void onLocationEnd() {
        /* ignore */
    }


    public void onEventMainThread(AnalyticsEvent event) {
        // A non-zero result code means a location was entered manually: it is added to the stored
        // locations, made current with a radius of 50 and tracked with the event label. The
        // refresh below runs for every result code, so a cancelled entry still reloads the current
        // search.
        if (event.resultCode != 0) {
            GeoInformationItemModel loc = event.location;
            settings.addSearchLocation(loc);
            settings.saveSearchLocation(loc);
            settings.setSearchRadius(50);
            settings.setSearchWholeCountry(false);
            tracker.trackEvent(
                    "Customer",
                    "Location entered manually",
                    event.label
            );
        }

        ((AbstractSearchResultsFragment) view).setBusy(true);
        refresh();
    }


    public void onEventMainThread(LocationChangedEvent event) {
        // A zero result code ends here with nothing saved.
        if (event.resultCode == 0) {
            return;
        }
        String city = event.name;
        // Loads account data, then saves a remembered search named after the city; the work runs
        // on io threads and SavedSearchAgentCallback receives the result on the main thread.
        locationSubscription = locationRepository.requestFactory.loadAccountData()
                .flatMap(new SaveRememberedSearch(locationRepository, city))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new SavedSearchAgentCallback(this, city));
    }


    /**
     * Posted by the screen once its view is built and this presenter is registered: the first
     * search starts as it does when no location lookup is pending and no selection is asked for.
     */
    public void onEventMainThread(SearchStateEvent event) {
        // The false flag takes the branch that searches without asking the user to pick a
        // location.
        onEventMainThread(new LocationErrorEvent(false));
    }


    public void onEventMainThread(LocationErrorEvent event) {
        ((AbstractSearchResultsFragment) view).showSearchTitle();
        // With stored search coordinates the search starts at once; otherwise showSelection
        // chooses between asking the navigator for a location with request id 1 and searching
        // without one.
        if (settings.isSearchVtlatSet()) {
            startSearch();
        } else {
            settings.getPreferences().getInt("locationRequestsCount", 0);
            if (event.showSelection) {
                ((AbstractSearchResultsFragment) view).setBusy(false);
                updateLocationRequest();
                LocationFinder finder = navigator;
                updateLocationRequest();
                finder.requestLocation(1, PromoLabels.labelForLevel(4));
            } else {
                updateLocationRequest();
                boolean enableGps = settings.getPreferences().getBoolean("locationRequestsOverlayShowPossible", false);
                if (enableGps) {
                    updateLocationRequest();
                }
                startSearch();
            }
        }
    }


    public void onEventMainThread(AdsLoadedEvent event) {
        // Removing the sticky event first keeps a later sticky registration from receiving the
        // same page again.
        eventBus.removeStickyEvent(event);

        // Cleared on both outcomes, ending the in-flight state that loadNextPage set.
        searchState.loading = false;

        // A failed delivery and a response whose result reports no success are handled the same
        // way.
        if (event.isFailed() || !event.result.isSuccess()) {
            // error while loading ads:
            String errorMsg = ((AbstractSearchResultsFragment) view).getString(R.string.error_server_problem);
            ((AbstractSearchResultsFragment) view).showSnackbarMessage(errorMsg);
            ((AbstractSearchResultsFragment) view).isLoadingMore = false;
            // the failed page is asked for again on the next scroll
            searchState.page--;
            ((AbstractSearchResultsFragment) view).setBusy(false);
            // remove the loading item:
            AdvertiseFragmentAdapter loadingAdapter = ((AbstractSearchResultsFragment) view).adapter;
            // The footer row sits after the header rows and the ads, so with 2 header rows and 40
            // ads the row at position 42 is removed.
            if (loadingAdapter.loadingFooter) {
                loadingAdapter.loadingFooter = false;
                loadingAdapter.notifyItemRemoved(loadingAdapter.ads.size() + loadingAdapter.headerCount);
            }
            if (((AbstractSearchResultsFragment) view).adapter.ads.isEmpty()) {
                // first page, show retry
                ((AbstractSearchResultsFragment) view).setNoResultsVisible(true);
            }
        } else {
            // successfully loaded some ads:
            ((AbstractSearchResultsFragment) view).isLoadingMore = false;
            SearchResultList result = event.result.getResult();
            // offset counts requested ads at 20 per page, matching howMany in loadNextPage: with
            // 45 results, offset 40 after page 2 keeps hasMore true and offset 60 after page 3
            // sets it false. Only refresh sets hasMore back to true.
            searchState.offset += 20;
            if (searchState.offset >= result.getTotalCount()) {
                searchState.hasMore = false;
            }
            ArrayList<AdResult> ads = result.getAds();
            if (ads.size() > 0) {
                for (AdResult ad : ads) {
                    // Each ad gets the thumbnail that fits the row image width held in requestId.
                    ad.updateThumbnailUrl(requestId);
                }
                ((AbstractSearchResultsFragment) view).searchListener.onResults(ads);
            }
            // Runs only while the adapter list is empty after onResults: scroll flags need at
            // least two ads, and the no-results view shows when the page itself was empty.
            if (((AbstractSearchResultsFragment) view).adapter.ads.isEmpty()) {
                ((AbstractSearchResultsFragment) view).setScrollFlagsEnabled(ads.size() > 1);
                ((AbstractSearchResultsFragment) view).setNoResultsVisible(ads.isEmpty());
            }

            // update suggestions:
            boolean showAgainLocationRequestEnabled = !settings.isSearchVtlatSet();
            if (showAgainLocationRequestEnabled) {
                updateLocationRequest();
                updateLocationRequest();
            }

            // Categories are offered only while none is chosen; the second value tells whether the
            // location request is offered again.
            SuggestionMeta meta = new SuggestionMeta(
                    !settings.hasChosenCategory() ? CATEGORIES : null,
                    showAgainLocationRequestEnabled
            );

            // Suggestions are picked only for a still-empty list with at most 3 new ads. With zero
            // ads, a stored query whose lastQuerySuggestions is 0 gives type 2, otherwise type 1,
            // which onSuggestionClicked treats as a reset. With one to three ads outside
            // whole-country search, the next radius from RADIUS_OPTIONS is suggested, so 25 gives
            // 50; at 500 or above targetLocation stays 0 and nothing is suggested.
            int numResults = ads.size();
            SearchSuggestion suggestion = null;
            if ((((AbstractSearchResultsFragment) view).adapter.ads.isEmpty()) && (numResults <= 3)) {
                if (numResults == 0) {
                    String q = settings.getLastQuery();
                    if (!TextUtils.isEmpty(q)
                            && settings.getPreferences().getInt("lastQuerySuggestions", 0) == 0) {
                        suggestion = new SearchSuggestion(2);
                    } else {
                        suggestion = new SearchSuggestion(1);
                    }
                } else if (!settings.isSearchWholeCountry()) {
                    // suggest the next larger search radius:
                    int location = settings.getSearchRadius();
                    int targetLocation = 0;
                    for (int r : RADIUS_OPTIONS) {
                        if (location < r) {
                            targetLocation = r;
                            break;
                        }
                    }
                    if (targetLocation != 0) {
                        suggestion = new SearchSuggestion(targetLocation, 0);
                    }
                }
            }

            ((AbstractSearchResultsFragment) view).applySearchResults(ads, meta, suggestion);
            ((AbstractSearchResultsFragment) view).setBusy(false);
        }
    }


    public void onEventMainThread(WatchListChangedEvent event) {
        // The ad's category display name is the tracking label; the ad's row is then rebound so it
        // shows the new watch-list state.
        tracker.trackEvent(
                "Watch List",
                event.added ? "Added to Watch List" : "Removed from Watch List",
                event.ad.getCategoryDisplayName()
        );
        AdResult ad = event.ad;

        AbstractSearchResultsFragment frag = (AbstractSearchResultsFragment) view;
        SearchResultsAdapter adapter = frag.adapter;
        // indexOf matches by equals and returns -1 when the ad is not listed. Only a found row is
        // shifted past the header rows and then rebound.
        int position = adapter.ads.indexOf(ad);
        if (position != -1) {
            position += adapter.headerCount;
        }
        if (position != -1) {
            frag.adapter.notifyItemChanged(position);
        }

        if (event.added) {
            // The Handler is created on the first add; built inside this main-thread handler it
            // uses the main looper, so Tracker(2, this) runs there 100 ms later.
            if (handler == null) {
                handler = new Handler();
            }
            handler.postDelayed(new Tracker(2, this), 100L);
        }
    }


    public void onEventMainThread(SearchResetEvent event) {
        // -1 is the no-selection value that refresh and toggleSavedSearch test against.
        selectedSavedSearchId = -1L;
        ((AbstractSearchResultsFragment) view).setSearchSaveIcon(false);
    }


    public void onEventMainThread(ListRefreshEvent event) {
        // On failure, the pending bookmark action is cleared.
        if (!event.isLoggedIn()) {
            AbstractSearchResultsFragment frag = (AbstractSearchResultsFragment) view;
            AdBookmarkPresenter action = frag.adClickDispatcher;
            action.isBusy = false;
            action.ad = null;
            return;
        }

        AbstractSearchResultsFragment frag = (AbstractSearchResultsFragment) view;
        // toggleBookmark() runs before the ad is read. A null ad skips the row update.
        frag.adClickDispatcher.toggleBookmark();
        AdResult ad = frag.adClickDispatcher.ad;
        if (ad != null) {
            SearchResultsAdapter adapter = frag.adapter;
            int position = adapter.ads.indexOf(ad);
            if (position != -1) {
                position += adapter.headerCount;
            }
            if (position != -1) {
                frag.adapter.notifyItemChanged(position);
            }
        }
        // Status 3 continues, after the bookmark step above, with toggleSavedSearch, passing 200
        // as its argument.
        if (event.statusCode == 3) {
            toggleSavedSearch(200L);
        }
    }


    public void onEventMainThread(SavedSearchEvent event) {
        // loadSavedSearch writes the search into preferences first, so the tracked key built from
        // settings describes the loaded search.
        eventBus.removeStickyEvent(event);
        loadSavedSearch(event.savedSearch, false);

        tracker.trackEvent(
                "Search",
                "Search execution",
                "Saved Search" +
                        SavedSearchKeyBuilder.buildSearchKey(settings)
        );
    }


    public void onEventMainThread(SavedSearchSortEvent event) {
        eventBus.removeStickyEvent(event);
        // fromSort true replaces the saved sorting with datetime_desc.
        loadSavedSearch(event.savedSearch, true);
    }


    public Context context;
    public AppPreferences settings;
    public EventBus eventBus;
    public RememberedSearchService locationRepository;
    public SearchState searchState;
    public Tagged view;
    public LocationFinder navigator;
    public GeoInfoLoaderContext locationHelper;
    public AnalyticsTracker tracker;
    public SearchDataSource savedSearchService;
    public TeldetecJsonApi api;
    public Subscription locationSubscription;
    public Subscription searchSubscription;
    /**
     * Server id of the selected saved search, -1 when none; refresh reloads it from the
     * selectedSavedSearchServer preference.
     */
    public long selectedSavedSearchId;
    /**
     * Created on first use by the watch-list handler.
     */
    public Handler handler;
    public String pendingQuery;
    public boolean refreshing;
    public boolean pendingSearch;
    public int requestId;


    /**
     * With a selected search (an id above -1), the search is deleted on io threads and
     * SavedSearchDeleteCallback handles the outcome on the main thread. Otherwise a suggested name
     * is built, and the name and the long argument, unchanged, are passed to
     * showSavedSearchNameDialogDelayed.
     */
    public final void toggleSavedSearch(long id) {
        long savedSearchId = selectedSavedSearchId;
        if (savedSearchId > -1L) {
            SearchDataSource source = savedSearchService;
            searchSubscription = (savedSearchId > -1L
                    ? Observable.defer(new LoadAccountData(source))
                            .flatMap(new DeleteRememberedSearch(source, savedSearchId))
                            .map(new ToVoid())
                    : Observable.error(new Exception()))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new SavedSearchDeleteCallback(this));
        } else {
            // create current search name for the saved search dialog:
            SavedSearchModel model = settings.buildSavedSearch();
            // The name joins query, category and city with localized linking words. For example,
            // query "sofa", category "Haushalt & Möbel" and a city give "Sofa", the category
            // postfix, the category, the city postfix and the city, with spaces between. A linking
            // word is added only after a non-empty part.
            StringBuilder builder = new StringBuilder();
            String s;
            String query = model.query;
            if (!TextUtils.isEmpty(query)) {
                // Only the first character is uppercased; the rest of the query keeps its case.
                builder.append(query.substring(0, 1).toUpperCase());
                builder.append(query.substring(1));
            }
            // handle category:
            String category = model.categoryName;
            // A category with id "0" is left out even when it has a name.
            if (!TextUtils.isEmpty(category) && !"0".equals(model.categoryId)) {
                if (builder.length() != 0) {
                    builder.append(" ");
                    builder.append(context.getString(R.string.save_search_dialog_enter_name_auto_category_postfix));
                    builder.append(" ");
                }
                builder.append(category);
            }
            // handle location:
            // if user is searching in whole country, then we don't show any location name:
            String location = model.cityName;
            // Radius 999999999 marks whole-country search, as loadSavedSearch also treats it, so
            // no city is named then.
            if (!TextUtils.isEmpty(location) && model.getRadius() != 999999999) {
                if (builder.length() != 0) {
                    builder.append(" ");
                    builder.append(context.getString(R.string.save_search_dialog_enter_name_auto_city_postfix));
                    builder.append(" ");
                }
                builder.append(location);
            }
            s = builder.toString();
            ((AbstractSearchResultsFragment) view).showSavedSearchNameDialogDelayed(id, s);
        }
    }


    public final void startSearch() {
        // Without a data connection the list is not reloaded: busy is cleared, the no-internet
        // snackbar shows, and only the filter row and title are updated.
        boolean hasNoInternet = !AppUtils.isDataAvailable(context);
        if (hasNoInternet) {
            ((AbstractSearchResultsFragment) view).setBusy(false);
            ((AbstractSearchResultsFragment) view).showNoInternetSnackbar();
            updateFilterViews();
        }
        if (hasNoInternet) {
            ((AbstractSearchResultsFragment) view).setBusy(false);
        } else {
            ((AbstractSearchResultsFragment) view).setNoResultsVisible(false);
            ((AbstractSearchResultsFragment) view).setBusy(true);
            refresh();
        }
    }


    public final void onSuggestionClicked(SearchSuggestion suggestion) {
        // Type 3 applies the suggested radius. Type 1 clears the query, its suggestion counter and
        // the search criteria, and forgets the saved-search selection. Any other type changes
        // nothing. Every type is then tracked and starts a new search.
        switch (suggestion.type) {

            case 3:
                tracker.trackEvent(
                        "Search",
                        "Search Suggestion",
                        "Increase Perimeter"
                );
                settings.setSearchRadius(suggestion.value);
                break;

            case 1:
                settings.getPreferences().edit()
                        .putString("lastQuery", "")
                        .putInt("lastQuerySuggestions", 0)
                        .apply();
                settings.resetSearch();
                tracker.resolveCategory(settings.getLastChosenCategoryPathno());
                selectedSavedSearchId = -1L;
                settings.clearSelectedSavedSearchServer();
                ((AbstractSearchResultsFragment) view).setSearchSaveIcon(false);
                updateFilterViews();
                break;

            default:
                break;
        }
        // Tracked after the settings change, so the category path and key describe the search
        // about to run.
        tracker.trackEvent(
                "Search",
                "Search execution",
                settings.getLastChosenCategoryPathno() + SavedSearchKeyBuilder.buildSearchKey(settings)
        );
        startSearch();
    }


    public final void loadSavedSearch(SavedSearchModel savedSearch, boolean fromSort) {
        // A null search only shows an error; busy is cleared so the spinner stops.
        if (savedSearch == null) {
            ((AbstractSearchResultsFragment) view).setBusy(false);
            String errorMsg = ((AbstractSearchResultsFragment) view).getString(R.string.saved_search_could_not_be_loaded);
            ((AbstractSearchResultsFragment) view).showSnackbarMessage(errorMsg);
        } else {
            AppPreferences prefs = settings;
            // All values go into one editor and are written only by apply below, so the exception
            // thrown for a null context or sorting leaves the stored preferences untouched.
            SharedPreferences.Editor editor = prefs.getPreferences()
                    .edit()
                    .putString("lastQuery", savedSearch.query)
                    .putInt("lastQuerySuggestions", 0)
                    .putInt("searchRadius", savedSearch.getRadius())
                    .putString("minPrice", savedSearch.minPrice)
                    .putString("maxPrice", savedSearch.maxPrice)
                    .putBoolean("onlyFreeAds", savedSearch.isFree())
                    .putString("lastChosenCategoryName", savedSearch.categoryName)
                    .putString("lastChosenCategoryIconUrl", "")
                    .putString("lastChosenCategoryPathno", savedSearch.categoryId)
                    .putString("lastChosenCategoryType", null)
                    .putInt("adType", SavedSearchModel.AD_TYPE_CODES.get(savedSearch.adType))
                    .putInt("customerType", SavedSearchModel.CUSTOMER_TYPE_CODES.get(savedSearch.customerType));

            String sorting = fromSort ? "datetime_desc" : savedSearch.sorting;
            ThreadSafeDateFormatter formatter = AppUtils.rfcDateFormat;
            if (prefs.context == null || sorting == null) {
                throw new IllegalArgumentException("context and sortString cannot be null");
            }
            // index of the sorting, 4 if it is unknown
            String[] sortings = SavedSearchModel.SORTINGS;
            int sortIndex = 0;
            // sortIndex counts entries passed before a match among the first 4 SORTINGS, so a
            // match at index 2 stores 2 and a sorting found in none of them stores 4. SORTINGS
            // must have at least 4 entries.
            for (int index = 0; index < 4 && !sortings[index].equals(sorting); index++) {
                sortIndex++;
            }
            // apply writes every value set above; whole-country search is derived from the
            // 999999999 radius rather than read from the saved search.
            editor.putInt("searchSorting", sortIndex)
                    .putBoolean("searchWholeCountry", savedSearch.getRadius() == 999999999)
                    .apply();

            // The fields are filled the way saveSearchLocation stores them: districtId holds the
            // city id, cityId the suburb id and regionId the zip code id.
            GeoInformationItemModel loc = new GeoInformationItemModel();
            // Empty ids become null; a non-numeric id makes Integer.valueOf throw
            // NumberFormatException, after the preferences were already applied.
            loc.districtId = TextUtils.isEmpty(savedSearch.cityId) ?
                    null : Integer.valueOf(savedSearch.cityId);
            loc.title = savedSearch.cityName;
            loc.prefix = savedSearch.zipcode;
            loc.cityId = TextUtils.isEmpty(savedSearch.suburbId) ?
                    null : Integer.valueOf(savedSearch.suburbId);
            loc.suffix = savedSearch.suburbName;
            loc.regionId = TextUtils.isEmpty(savedSearch.zipcodeId) ?
                    null : Integer.valueOf(savedSearch.zipcodeId);
            prefs.saveSearchLocation(loc);
            // The saved search's server id is stored as the current selection before the list is
            // reloaded.
            settings.setSelectedSavedSearchServer(savedSearch.searchId);
            refresh();
        }
    }


    /**
     * Restarts the search from page 1 at offset 0. It drops the loading row and empties both ad
     * lists before loading.
     */
    public void refresh() {
        // Paging starts over: page 1 is requested next, offset and loading are cleared, and
        // hasMore stays true until a page reaches the total.
        refreshing = false;
        ((AbstractSearchResultsFragment) view).hideScrollUpButton();
        searchState.page = 1;
        searchState.offset = 0;
        searchState.loading = false;
        searchState.hasMore = true;
        SharedPreferences preferences = settings.getPreferences();
        // The selection is read from preferences, -1 when none is stored, and the save icon
        // follows it.
        selectedSavedSearchId = preferences.getLong("selectedSavedSearchServer", -1L);
        ((AbstractSearchResultsFragment) view).setSearchSaveIcon(selectedSavedSearchId > -1L);

        // reset the adapter for the new search
        AdvertiseFragmentAdapter adapter = ((AbstractSearchResultsFragment) view).adapter;
        adapter.loadingFooter = false;

        adapter.ads.clear();
        adapter.items.clear();
        // Both lists and the three reset flags are cleared before notifyDataSetChanged, so the
        // adapter redraws from empty.
        adapter.showKeywordReset = adapter.showResetKeywordAlt = adapter.showResetFilter = false;
        adapter.notifyDataSetChanged();

        updateFilterViews();
        // loadNextPage requests page 1 and leaves page at 2 with loading set.
        loadNextPage();
    }


    public final void loadNextPage() {
        Intent intent = new Intent(context, LoadListDataService.class);
        // Any running instance of the service is stopped before it is started again with the new
        // page.
        context.stopService(intent);
        intent.putExtra("howMany", 20);
        intent.putExtra("page", searchState.page);
        context.startService(intent);
        // page is advanced only after the request, so it names the next page to fetch; a failed
        // load steps it back.
        searchState.page++;
        searchState.loading = true;
    }


    public final void updateFilterViews() {
        SharedPreferences preferences = settings.getPreferences();
        boolean isSearchingWholeCountry = preferences.getBoolean("searchWholeCountry", true);
        int radius = preferences.getInt("searchRadius", 50);
        String city = preferences.getString("searchCityName", "");
        // Up to four filters are counted: area (not whole country, a real radius and a city),
        // category, price, and images-only. Price counts only when lastChosenCategoryIsNoPrice is
        // false, and that flag defaults to true. For example, a city with radius 25, a chosen
        // category and maxPrice "100" in a priced category give 3.
        int activeFilterCount = (!isSearchingWholeCountry &&
                (radius != 999999999 &&
                        !TextUtils.isEmpty(city))) ?
                1 : 0;

        if (settings.hasChosenCategory()) {
            activeFilterCount++;
        }

        boolean isNoPriceCategory = preferences.getBoolean("lastChosenCategoryIsNoPrice", true);
        if (!isNoPriceCategory) {
            if (preferences.getBoolean("onlyFreeAds", false) ||
                    !TextUtils.isEmpty(preferences.getString("minPrice", null)) ||
                    !TextUtils.isEmpty(preferences.getString("maxPrice", null))) {
                activeFilterCount++;
            }
        }

        if (preferences.getBoolean("isOnlyAdsWithImagesSearch", false)) {
            activeFilterCount++;
        }

        AdvertiseFragmentAdapter adapter = ((AbstractSearchResultsFragment) view).adapter;
        // The tools row is rebound only when the count changes and the row exists (toolsIndex 0 or
        // above).
        if (adapter.activeFilterCount != activeFilterCount) {
            adapter.activeFilterCount = activeFilterCount;
            if (adapter.toolsIndex >= 0) {
                adapter.notifyItemChanged(adapter.toolsIndex);
            }
        }

        Tagged resultsView = this.view;
        int sortType = settings.getSearchSorting();
        int titleResId = R.string.search_sort_distance;
        // Sortings 1 to 3 have their own labels; 0, 4 and any other value show the distance label.
        switch (sortType) {
            case 1:
                titleResId = R.string.search_sort_new;
                break;
            case 2:
                titleResId = R.string.search_sort_price_descending;
                break;
            case 3:
                titleResId = R.string.search_sort_price_ascending;
                break;
        }
        AdvertiseFragmentAdapter resultsAdapter = ((AbstractSearchResultsFragment) resultsView).adapter;
        resultsAdapter.sortLabelResId = titleResId;
        if (resultsAdapter.toolsIndex >= 0) {
            resultsAdapter.notifyItemChanged(resultsAdapter.toolsIndex);
        }

        String q = settings.getLastQuery();

        // The title shows the query when one is stored; the save button stays hidden only when
        // there is no query and no active filter.
        if (TextUtils.isEmpty(q)) {
            ((AbstractSearchResultsFragment) view).showSearchTitle();
        } else {
            ((AbstractSearchResultsFragment) view).showSearchKeyword(q);
        }

        ((AbstractSearchResultsFragment) view).setSearchSaveButtonVisible(!(TextUtils.isEmpty(q) && activeFilterCount <= 0));
    }
}
