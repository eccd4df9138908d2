/*
 * Drives the saved-searches screen. It loads pages of saved searches for the logged-in account,
 * keeps the fragment's adapter list and visibility states in step, and handles deletes with an
 * undo window. EventBus delivers events to the onEventMainThread methods, and each one casts view
 * to SavedSearchesFragment and edits its adapter directly. A delete is queued as an id in a
 * shared-preferences string set and reaches BackgroundActionsService only when cancelPendingDelete
 * runs; the service's success or failure events then lead to a reload. loadSavedSearches needs
 * accountData, which the logged-in refresh path sets before it reloads.
 */
package app.savedsearches.presenter;

import api.ApiException;
import rx.android.schedulers.AndroidSchedulers;
import rx.Observer;
import rx.Subscription;
import rx.Observable;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;


import events.ListRefreshEvent;
import events.SavedSearchCreatedEvent;
import events.SavedSearchOpenedEvent;
import events.ScreenViewEvent;
import events.WatchListRemoveEvent;

import com.google.android.material.snackbar.BaseTransientBottomBar;

import de.teldetec.kleinanzeigen.custcenter.domain.AccountData;
import de.teldetec.kleinanzeigen.data.persistence.model.SavedSearchModel;
import de.teldetec.kleinanzeigen.savedsearches.presentation.view.adapter.SavedSearchAdapter;
import de.teldetec.kleinanzeigen.savedsearches.presentation.view.fragment.SavedSearchesFragment;
import de.teldetec.kleinanzeigen.service.BackgroundActionsService;

import app.network.AppPreferences;
import app.navigation2.SearchResultsPresenter;
import app.savedsearches.model.SavedSearchPage;
import app.savedsearches.view.SavedSearchesView;
import app.search.GetRememberedSearchCall;
import app.search.InsertOrNull;
import app.search.SavedSearchRepository;
import app.search.SavedSearchToEntity;
import app.search.SearchLocalStore;
import app.tracking2.AnalyticsTracker;
import app.util.AppUtils;
import subscriptions.Disposables;

import de.greenrobot.event.EventBus;

import retrofit.RetrofitError;


import rx.schedulers.Schedulers;

import androidx.core.util.Pair;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class SavedSearchesPresenter {

    /**
     * True while a page request is in flight; set before subscribing and cleared in both onNext
     * and onError.
     */
    public boolean loading;
    /**
     * Holds the server's totalCount from the last page, not the number of rows loaded; onNext
     * compares the adapter size with it to decide whether more pages remain.
     */
    public int loadedCount;
    /**
     * When true, the next DeleteSucceededEvent reloads the list; the flag is cleared after every
     * such event while logged in.
     */
    public boolean deletePending;
    /**
     * Id of the selected server search once it is queued for deletion, otherwise 0 or -1;
     * cancelPendingDelete resets the search only when this is above zero.
     */
    public long selectedSearchId;

    public Context context;
    public SavedSearchesView view;
    public AppPreferences preferences;
    public SearchLocalStore searchService;
    public EventBus eventBus;
    public AnalyticsTracker tracker;
    public SavedSearchRepository searchRepository;
    /**
     * Unsubscribed before each reload or logout, so a late page cannot be appended to a list that
     * was just cleared.
     */
    public Subscription loadSubscription;
    public Subscription searchSubscription;
    public AccountData accountData;

    /**
     * Commits queued deletions: it closes the undo snackbar and, if the queue key exists, starts
     * the background service and drops the undo entries. With no queue key it returns early, and
     * selectedIds stay untouched.
     */
    public final void cancelPendingDelete() {
        BaseTransientBottomBar snackbar = ((SavedSearchesFragment) view).deleteSnackbar;
        if (snackbar != null) {
            snackbar.dismiss();
        }
        boolean queueEmpty;
        // Both queue blocks lock the same interned string literal, so this read cannot interleave
        // with the read-modify-write in the delete handler.
        synchronized ("queueDeleteSavedSearch") {
            queueEmpty = !preferences.getPreferences().contains("queueDeleteSavedSearch");
        }
        if (queueEmpty) {
            return;
        }
        // If the deleted search was the selected one, the current search is reset and the stored
        // selection cleared before the deletion runs; -1 marks this as done.
        if (selectedSearchId > 0) {
            eventBus.post(new SearchResultsPresenter.SearchResetEvent());
            preferences.clearSelectedSavedSearchServer();
            selectedSearchId = -1;
        }
        // Lets the background service process the queued deletions.
        Intent intent = new Intent(context, BackgroundActionsService.class);
        intent.putExtra("command", 80001);
        context.startService(intent);
        ((SavedSearchesFragment) view).adapter.selectedIds.clear();
    }

    /**
     * Opening a saved search tracks the event, then on the io scheduler converts the model to an
     * entity and inserts it into the local store, with no observer for the result or errors. The
     * opened event goes to the default bus only when the fragment has callbacks.
     */
    public void onEventMainThread(SavedSearchesFragment.SavedSearchHolder savedSearchHolder) {
        tracker.trackEvent("Watch List", "Search Agent Search executed", preferences.getLastChosenCategoryName());
        SavedSearchModel model = savedSearchHolder.model;
        SearchLocalStore store = searchService;
        searchSubscription = Observable.defer(new SavedSearchToEntity(store, model))
                .flatMap(new InsertOrNull(store))
                .subscribeOn(Schedulers.io())
                .subscribe();

        if (((SavedSearchesFragment) view).callbacks != null) {
            EventBus.getDefault().post(new SavedSearchOpenedEvent(savedSearchHolder.model));
        }
    }

    public void onEventMainThread(SavedSearchesFragment.SavedSearchIdHolder savedSearchIdHolder) {
        tracker.trackEvent("Watch List", "Search Agent deleted", preferences.getLastChosenCategoryName());

        // Without network, the delete is refused before anything is queued or removed.
        if (!AppUtils.isDataAvailable(context)) {
            ((SavedSearchesFragment) view).showNoInternetError();
            return;
        }

        synchronized ("queueDeleteSavedSearch") {
            SharedPreferences queuePreferences = preferences.getPreferences();
            // The set from getStringSet is copied before adding, as Android requires that the
            // returned set not be modified; commit writes synchronously, so the queue exists
            // before the undo bar appears.
            Set<String> stringSet = new HashSet<>(queuePreferences.getStringSet("queueDeleteSavedSearch", new HashSet<>()));
            stringSet.add(String.valueOf(savedSearchIdHolder.searchId));
            queuePreferences.edit().putStringSet("queueDeleteSavedSearch", stringSet).commit();
        }

        long searchId = savedSearchIdHolder.searchId;
        SavedSearchAdapter adapter = ((SavedSearchesFragment) view).adapter;
        ArrayList<SavedSearchModel> items = adapter.searches;
        int index = -1;
        // Linear search by searchId; an id not in the list leaves index at -1, so the id stays
        // queued but no row is removed.
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).searchId == searchId) {
                index = i;
                break;
            }
        }
        if (index >= 0) {
            // The position and model are kept in selectedIds, so an undo can put the row back at
            // its old index.
            adapter.selectedIds.add(new Pair<>(index, items.get(index)));
            items.remove(index);
            adapter.notifyItemRemoved(index);
        }

        ((SavedSearchesFragment) view).showDeleteUndo();

        if (((SavedSearchesFragment) view).adapter.searches.size() == 0) {
            showEmptyView();
        }

        SharedPreferences sharedPreferences = preferences.getPreferences();
        // Example: with selectedSavedSearchServer 42 and a delete of 42, selectedSearchId becomes
        // 42, so cancelPendingDelete later posts SearchResetEvent and clears the selection.
        if (sharedPreferences.getLong("selectedSavedSearchServer", -1L) == savedSearchIdHolder.searchId) {
            selectedSearchId = sharedPreferences.getLong("selectedSavedSearchServer", -1L);
        }
    }

    public final void showEmptyView() {
        ((SavedSearchesFragment) view).setLoginStateVisible(false);
        ((SavedSearchesFragment) view).setRefreshEnabled(true);
        ((SavedSearchesFragment) view).setEmptyStateVisible(true);
        ((SavedSearchesFragment) view).setRecyclerViewVisible(false);
    }

    /**
     * Hides both the empty state and the recycler view; after reload, the page result then sets
     * visibility again through onNext or onError.
     */
    public final void showList() {
        ((SavedSearchesFragment) view).setLoginStateVisible(false);
        ((SavedSearchesFragment) view).setRefreshEnabled(true);
        ((SavedSearchesFragment) view).setEmptyStateVisible(false);
        ((SavedSearchesFragment) view).setRecyclerViewVisible(false);
    }


    public final void showErrorView() {
        ((SavedSearchesFragment) view).setLoginStateVisible(false);
        ((SavedSearchesFragment) view).setRefreshEnabled(true);
        ((SavedSearchesFragment) view).setEmptyStateVisible(false);
        ((SavedSearchesFragment) view).setRecyclerViewVisible(true);
    }

    /**
     * A logged-in refresh gets fresh account data and reloads; otherwise the load is cancelled and
     * every row removed. updateView then sets the login or empty state either way.
     */
    public void onEventMainThread(ListRefreshEvent listRefreshEvent) {
        if (view == null) return;
        if (listRefreshEvent.isLoggedIn()) {
            // accountData must be set before reload, because loadSavedSearches reads its ids and
            // key.
            accountData = preferences.getAccountData();
            ((SavedSearchesFragment) view).setRefreshing(true);
            ((SavedSearchesFragment) view).setRefreshEnabled(true);
            reload();
        } else {
            Disposables.unsubscribe(loadSubscription);
            loadedCount = 0;
            SavedSearchAdapter adapter = ((SavedSearchesFragment) view).adapter;
            adapter.showLoading = false;
            // The item count is read before clearing, so notifyItemRangeRemoved reports the old
            // rows; showLoading is turned off first.
            int itemCount = adapter.getItemCount();
            adapter.searches.clear();
            adapter.notifyItemRangeRemoved(0, itemCount);
            ((SavedSearchesFragment) view).setRefreshing(false);
        }
        updateView();
    }

    /**
     * Drops the in-flight load, empties the adapter and loads again from offset 0, since
     * loadSavedSearches takes its offset from the now empty list.
     */
    public final void reload() {
        Disposables.unsubscribe(loadSubscription);
        loadedCount = 0;
        SavedSearchAdapter adapter = ((SavedSearchesFragment) view).adapter;
        adapter.showLoading = false;
        int itemCount = adapter.getItemCount();
        adapter.searches.clear();
        adapter.notifyItemRangeRemoved(0, itemCount);
        loadSavedSearches();
    }

    public void onEventMainThread(ScreenViewEvent e) {
        if (view == null) return;
        // Any screen other than the favorites screen commits the pending deletes, which ends the
        // undo window.
        if (!"screen_favorites".equals(e.screenName))
            cancelPendingDelete();
    }

    /**
     * When logged in this shows the empty state, and a later page or insert switches visibility.
     * When logged out, only the login state shows and pull-to-refresh is turned off.
     */
    public final void updateView() {
        if (preferences.isLoggedIn()) {
            showEmptyView();
        } else {
            ((SavedSearchesFragment) view).setLoginStateVisible(true);
            ((SavedSearchesFragment) view).setRefreshEnabled(false);
            ((SavedSearchesFragment) view).setEmptyStateVisible(false);
            ((SavedSearchesFragment) view).setRecyclerViewVisible(false);
            ((SavedSearchesFragment) view).setRefreshing(false);
        }
    }

    public final void loadSavedSearches() {
        loading = true;
        // The offset is the current row count and the page size is 20; with 20 rows loaded, the
        // next call asks for rows 20 to 39.
        int offset = ((SavedSearchesFragment) view).adapter.searches.size();
        // The call runs on the io scheduler and its results arrive on the main thread, so the
        // callbacks may touch the view.
        loadSubscription = Observable.defer(new GetRememberedSearchCall(searchRepository, accountData.elmId, accountData.securityKey, accountData.deviceId, offset, 20))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer() {
                    @Override public final void onCompleted() { }

                    // Stops the loading indicators, sets loadingMore as in the all-loaded case,
                    // and shows the empty state. An ApiException shows its message, or a try-later
                    // error if the message is empty; a RetrofitError shows a server error; other
                    // throwables show no message.
                    @Override public final void onError(Throwable throwable) {
                        ((SavedSearchesFragment) view).loadingMore = true;
                        loading = false;
                        ((SavedSearchesFragment) view).setRefreshing(false);
                        ((SavedSearchesFragment) view).setLoadingMore(false);
                        showEmptyView();
                        if (throwable instanceof ApiException) {
                            ApiException apiException = (ApiException) throwable;
                            String message = apiException.errorMessage;
                            if (TextUtils.isEmpty(message)) {
                                ((SavedSearchesFragment) view).showTryLaterError();
                            } else {
                                ((SavedSearchesFragment) view).showMessage(message);
                            }
                        } else if (throwable instanceof RetrofitError) {
                            ((SavedSearchesFragment) view).showServerError();
                        }
                    }

                    @Override
                    public final void onNext(Object item) {
                        SavedSearchPage page = (SavedSearchPage) item;
                        loadedCount = page.totalCount;
                        loading = false;
                        ((SavedSearchesFragment) view).setRefreshing(false);
                        ((SavedSearchesFragment) view).setLoadingMore(false);

                        SavedSearchAdapter adapter = ((SavedSearchesFragment) view).adapter;
                        ArrayList<SavedSearchModel> items = adapter.searches;
                        int previousSize = items.size();
                        List<SavedSearchModel> newItems = page.items;
                        // New rows go after the existing ones, and the insert is reported starting
                        // from the old size.
                        items.addAll(newItems);
                        adapter.notifyItemRangeInserted(previousSize, newItems.size());
                        SavedSearchesFragment fragment = (SavedSearchesFragment) view;
                        // Becomes true once every row is loaded: with totalCount 45 it is false at
                        // 40 rows and true at 45.
                        fragment.loadingMore = fragment.adapter.searches.size() >= loadedCount;
                        // A non-empty list makes the recycler view visible through showErrorView;
                        // an empty one shows the empty state.
                        if (((SavedSearchesFragment) view).adapter.searches.size() > 0) {
                            showErrorView();
                        } else {
                            showEmptyView();
                        }
                    }
                });
    }

    /**
     * After a failed background delete, the undo entries are dropped and the list is reloaded from
     * the server so it shows what remains.
     */
    public void onEventMainThread(BackgroundActionsService.DeleteFailedEvent deleteResultEvent) {
        if (view != null && preferences.isLoggedIn()) {
            ((SavedSearchesFragment) view).adapter.selectedIds.clear();
            ((SavedSearchesFragment) view).setRefreshing(true);
            reload();
            showList();
            int requestedCount = deleteResultEvent.total;
            // Example: total 1 gives 1; total 3 with 1 failed gives 3; total 3 with 3 failed gives
            // 2. The value is passed to showDeleteError.
            int result = requestedCount != 1 ? deleteResultEvent.failed < requestedCount ? 3 : 2 : 1;
            ((SavedSearchesFragment) view).showDeleteError(result);
        }
    }

    public void onEventMainThread(BackgroundActionsService.DeleteSucceededEvent actionsFinishedEvent) {
        if (view != null && preferences.isLoggedIn()) {
            if (deletePending) {
                reload();
            }
            deletePending = false;
        }
    }

    /**
     * A newly created saved search goes to the top of the list, and the recycler view is made
     * visible.
     */
    public void onEventMainThread(SavedSearchCreatedEvent savedSearchCreatedEvent) {
        if (view == null) return;
        SavedSearchAdapter adapter = ((SavedSearchesFragment) view).adapter;
        adapter.searches.add(0, savedSearchCreatedEvent.model);
        adapter.notifyItemInserted(0);
        showErrorView();
    }

    /**
     * Removes the row with the given searchId without queueing a server delete or keeping an undo
     * entry; an unknown id changes nothing.
     */
    public void onEventMainThread(WatchListRemoveEvent watchListRemoveEvent) {
        long searchId = watchListRemoveEvent.searchId;
        SavedSearchAdapter adapter = ((SavedSearchesFragment) view).adapter;
        ArrayList<SavedSearchModel> items = adapter.searches;
        int index = -1;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).searchId == searchId) {
                index = i;
                break;
            }
        }
        if (index >= 0) {
            adapter.searches.remove(index);
            adapter.notifyItemRemoved(index);
        }
    }
}
