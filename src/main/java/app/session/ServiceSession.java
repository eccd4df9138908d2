package app.session;

import android.content.Context;

import app.network.AppPreferences;
import app.savedsearches.presenter.SavedSearchesPresenter;
import app.search.SavedSearchRepository;
import app.search.SearchLocalStore;
import app.tracking2.AnalyticsTracker;

import de.greenrobot.event.EventBus;

public final class ServiceSession extends SavedSearchesPresenter {
    /**
     * Builds the presenter with nothing loaded, no load or delete pending and selectedSearchId at
     * -1. Account credentials are read from preferences once, here.
     */
    public ServiceSession(AnalyticsTracker tracker, AppPreferences preferences, Context context, SavedSearchRepository searchRepository, SearchLocalStore searchService) {
        this.tracker = tracker;
        this.preferences = preferences;
        this.context = context;
        this.searchRepository = searchRepository;
        this.searchService = searchService;
        this.eventBus = EventBus.getDefault();
        this.accountData = preferences.getAccountCredentials();
        this.loadedCount = 0;
        this.loading = false;
        this.deletePending = false;
        this.selectedSearchId = -1L;
    }
}
