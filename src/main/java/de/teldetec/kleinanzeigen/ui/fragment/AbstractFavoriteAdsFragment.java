/*
 * Lists the user's bookmarked ads in a pull-to-refresh list, reading the local ad rows with
 * favourite = 1 through a CursorLoader. Network loading runs separately: refreshFavorites deletes
 * those rows, and loadFavorites starts LoadFavoritesIntentService with the account data and a page
 * of 20 at the current list size. Paged results are handled from a sticky LoadFavoritesEvent, and
 * their ads go to the host's presenter. The loading, hasMore, totalCount and initialLoadDone
 * fields gate paging, and updateViewState chooses between the list, a status caption and the login
 * prompt.
 */
package de.teldetec.kleinanzeigen.ui.fragment;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import at.laendleanzeiger.kleinanzeigen.R;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.snackbar.Snackbar;

import de.teldetec.kleinanzeigen.custcenter.domain.AccountData;
import de.teldetec.kleinanzeigen.data.persistence.TeldetecProvider;
import de.teldetec.kleinanzeigen.data.webservice.entity.ad.AdResult;
import de.teldetec.kleinanzeigen.main.presentation.view.FavoritesFragment;
import de.teldetec.kleinanzeigen.service.LoadFavoritesIntentService;

import java.util.ArrayList;

import app.ad.AdBookmarkPresenter;
import app.ad.AdResultsAdapter;
import app.serviceresult.ServiceResultHolder;
import app.ui.common.SnackbarBottomMarginHelper;
import app.ui.listeners3.ProfileClickListener;
import app.tracking2.AnalyticsTracker;
import textinput.TextInputHelper;

import fragmentbase.BaseFragment;
import fragmentbase.RefreshListener;
import fragmentbase.ScrollListener;

import dividers.DividerDecoration;

import app.ui.listeners2.AdItemFilter;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;


import ads.AdListResponse;

import di.AppComponent;
import di.AppComponentHolder;

import de.greenrobot.event.EventBus;

import decoration.SpacingDecoration;

import styling.RefreshLayoutStyler;

import dao.AdDao;

public abstract class AbstractFavoriteAdsFragment extends BaseFragment implements LoaderManager.LoaderCallbacks<Cursor> {

    public static final int DEFAULT_VALUE = 0;

    @BindView(R.id.fragment_myquoka_favorites_status)
    TextView statusCaption;

    @BindView(R.id.fragment_myquoka_login_trigger_top)
    View loginTriggerTop;

    @BindView(R.id.fragment_myquoka_login_trigger_bottom)
    View loginTriggerBottom;

    @BindView(R.id.fragment_myquoka_favorites_login_button)
    Button mLoginButton;

    @BindView(R.id.fragment_myquoka_favorites_list)
    RecyclerView recyclerView;

    @BindView(R.id.swipe_container)
    SwipeRefreshLayout mSwipeRefreshLayout;

    public AdResultsAdapter adapter;
    public FavoritesHost host;
    /**
     * Customer number of the signed-in account, re-read in onCreateView, onStart and when the page
     * becomes visible. While it is empty, loadFavorites does nothing and the visibility check
     * skips the refresh.
     */
    public String currentUserId = null;

    /**
     * Cleared when a page is empty, missing or failed, which stops paging until refreshFavorites
     * sets it again.
     */
    public boolean hasMore = true;
    /**
     * Total reported by the last successful page; 0 means not yet known and lets loadMoreIfNeeded
     * keep loading.
     */
    public int totalCount;
    /**
     * True from starting the service until its result event arrives; it blocks a second load or
     * refresh in the meantime.
     */
    public boolean loading = false;
    /**
     * Set by refreshFavorites so the first empty cursor afterwards is skipped instead of switching
     * to the empty-favourites caption; that skip resets it.
     */
    public boolean refreshRequested = false;
    public boolean userVisible = false;
    /**
     * Set when the cursor loader delivers; cleared after a refresh starts and after each
     * successful network page.
     */
    public boolean initialLoadDone = false;

    public Unbinder unbinder;

    /**
     * host is cast to FavoritesFragment wherever it is used, so it must be one.
     */
    public interface FavoritesHost {
    }

    public AdDao favoritesStore;

    public EventBus eventBus;

    /**
     * Finds the changed ad in the adapter list by equality and reports its position to the host
     * presenter; an ad not in the list is ignored.
     */
    public final class FavoriteAdsListener implements AdBookmarkPresenter.BookmarkListener {

        @Override
        public final void onAdResult(final AdResult adResult) {

            int position = adapter.ads.indexOf(adResult);
            if(position == -1)
                return;

            ((FavoritesFragment) host).presenter.onFavoriteChanged(position);
        }
    }

    /**
     * Scrolls to the specific ad item in the ad list.
     */
    public final void scrollToAd(final AdResult ad) {

        int adPosition = adapter.ads.indexOf(ad);

        if (adPosition != -1) {

            LinearLayoutManager layoutManager = (LinearLayoutManager) (recyclerView.getLayoutManager());
            // Offset 0 puts the ad at the top of the viewport.
            layoutManager.scrollToPositionWithOffset(adPosition, 0);

            // Load more, if necessary
            int count = layoutManager.getItemCount();
            loadMoreIfNeeded(adPosition, count);
        }
    }

    @Override
    public final Loader<Cursor> onCreateLoader(int id, Bundle args) {

        // The cursor given to AdResult(Cursor) carries exactly these columns.
        String[] projection = {
            "_id",
            "headline",
            "text",
            "structtext",
            "password",
            "email",
            "phone",
            "price",
            "pricetype",
            "pricecurrency",
            "adnumber",
            "date",
            "location",
            "has_delivery_options",
            "delivery_option",
            "category_id",
            "cat_insert_flags",
            "category",
            "customerid",
            "zipcode",
            "zipcode_id",
            "suburb_id",
            "city_id",
            "COUNTRY",
            "adtype",
            "customertype",
            "favourite",
            "adimages",
            "pic1",
            "is_draft",
            "adstatus",
            "proof_reading",
            "structdata",
            "adupsells",
            "customernumber",
            "show_other_customer_ads",
            "show_upsell_button",
            "recommended_upsell",
            "is_autopush",
            "is_autopush_active",
            "is_bookmarked",
            "href_url",
            "active"

        };

        // Same clause as the delete in refreshFavorites, so a refresh removes exactly the rows
        // shown here.
        String selection = "favourite = 1";

        // No selection arguments and no sort order, so rows come in the provider's default order.
        return new CursorLoader(
            getActivity(),
            TeldetecProvider.ADS_URI,
            projection,
            selection,
            null,
            null
        );
    }

    @Override
    public final void onLoadFinished(Loader<Cursor> loader, Cursor loaded) {

        Cursor data = loaded;

        // A null cursor empties the list; otherwise each row becomes an AdResult, and the results
        // replace the whole list.
        if (data == null) {
            adapter.clearAds();
        } else {

            ArrayList<AdResult> results = new ArrayList<>();

            if (data.moveToFirst()) {
                do {
                    results.add(new AdResult(data));
                } while (data.moveToNext());
            }

            if (results.size() == 0 && refreshRequested) {
                // There are no favorites in database yet. Just do nothing at this point.
                refreshRequested = false;
                return;
            }

            adapter.clearAds();
            adapter.addAds(results);
        }

        // Passing false picks the list, the login prompt or the empty caption from the stored
        // count and the login state.
        updateViewState(false);
        initialLoadDone = true;
    }

    @Override
    public final void onLoaderReset(Loader<Cursor> loader) {
        // The loader's data is going away, so the list is emptied with it.
        adapter.clearAds();
    }

    @Override
    public final void setUserVisibleHint(boolean userVisibleHint) {
        super.setUserVisibleHint(userVisibleHint);
        userVisible = userVisibleHint;

        // A refresh needs the page to be visible and added, a customer number, no running load, a
        // logged-in user, and a last refresh more than 300000 ms (five minutes) ago. A timestamp
        // 200 seconds old gives 200000 and no refresh, while a missing timestamp reads as 0 and
        // passes.
        if (userVisibleHint && isAdded()) {

            currentUserId = preferences.getAccountData().customerNumber;

            if (!TextUtils.isEmpty(currentUserId)
                && !loading
                && preferences.isLoggedIn()
                && System
                .currentTimeMillis()
                - preferences
                .getPreferences()
                .getLong(
                    "favoriteAdsRefreshTimestamp",
                    0L) > 300000L) {

                refreshFavorites();
            }
        }
    }

    public static final class LoadFavoritesEvent extends ServiceResultHolder<AdListResponse> { }
    public static final class RefreshFavoritesEvent { }

    public void onEventMainThread(LoadFavoritesEvent event) {

        // Removed first, so the same result is not delivered again at the next registerSticky.
        eventBus.removeStickyEvent(event);

        // A failed call is handled like an unsuccessful result. The message comes from the
        // result when it exists and is non-empty; otherwise a generic text naming the bookmarked
        // ads is used.
        if (event.isFailed() || !event.result.isSuccess()) {
            final String fallback = getString(R.string.not_loaded_unknown_error,
                                              getString(R.string.your_bookmarked_ads));
            final String msg = event.result != null ? event.result.getResultMessageUser() : null;
            final String error = TextUtils.isEmpty(msg) ? fallback : msg;

            SnackbarBottomMarginHelper
                .adjustBottomMarginAndShow(Snackbar.make(mSwipeRefreshLayout, error,
                                                              Snackbar.LENGTH_LONG));

            adapter.setLoading(false);
            loading = false;
            // After a failure, paging stops until the next refresh resets hasMore.
            hasMore = false;

            updateViewState(false);
        } else {

            // A page with ads means further pages may follow; an empty one ends the paging. The ads
            // go to the presenter, not to the adapter.
            if (event.result.hasResult()) {
                ArrayList<AdResult> ads = event.result.getResult().getAds();
                hasMore = !ads.isEmpty();
                ((FavoritesFragment) (host)).presenter
                    .onFavoritesLoaded(ads);
            } else {
                hasMore = false;
            }

            // Saved on every successful response; setUserVisibleHint compares against it.
            long now = System.currentTimeMillis();
            preferences.getPreferences().edit()
                .putLong("favoriteAdsRefreshTimestamp", now)
                .apply();

            if (event.result.hasResult()) {
                totalCount = event.result.getResult().getTotalCount();
            }

            adapter.setLoading(false);
            mSwipeRefreshLayout.setRefreshing(false);
            loading = false;
            // The view state is not recomputed here, and with initialLoadDone cleared,
            // loadMoreIfNeeded relies on isAdded() or loading.
            initialLoadDone = false;
        }
    }

    public void onEventMainThread(RefreshFavoritesEvent event) {
        refreshFavorites();
    }

    public final void refreshFavorites() {

        eventBus.removeStickyEvent(RefreshFavoritesEvent.class);

        // While a load runs, nothing below happens; the sticky event above is still removed.
        if(loading)
            return;

        mSwipeRefreshLayout.setRefreshing(true);
        refreshRequested = true;
        // Removes the stored favourites. If the loader is notified, its empty result is skipped in
        // onLoadFinished because refreshRequested is already set.
        favoritesStore.contentResolver.delete(TeldetecProvider.ADS_URI, "favourite = 1", null);
        totalCount = 0;
        hasMore = true;
        // Clearing the adapter makes the offset sent by loadFavorites 0, so the refresh starts
        // from the first page.
        adapter.clearAds();

        loadFavorites(false);
        initialLoadDone = false;
    }

    public final void loadFavorites(boolean loadMore) {

        // Without a customer number, with a load running, or with hasMore false, the call does
        // nothing.
        boolean loadingPossible = !TextUtils.isEmpty(currentUserId) && !loading && hasMore;

        if (loadingPossible) {

            // A refresh passes false here, and an appended page passes true.
            adapter.setLoading(loadMore);
            loading = true;

            AccountData account = preferences.getAccountData();

            Intent i = new Intent(getActivity(), LoadFavoritesIntentService.class);
            i.putExtra("LoadFavoritesService.cusNoExtra", account.customerNumber);
            i.putExtra("LoadFavoritesService.securityKeyExtra", account.securityKey);
            i.putExtra("LoadFavoritesService.deviceIdExtra", account.deviceId);
            i.putExtra("LoadFavoritesService.countExtra", 20);
            // The offset is the number of ads already listed, so with 40 ads the request asks for
            // 20 more starting at 40.
            i.putExtra("LoadFavoritesService.offsetExtra", adapter.ads.size());
            getActivity().startService(i);
        }
    }

    public final void loadMoreIfNeeded(int visiblePosition, int itemCount) {

        // Fires when fewer than 5 items follow the position. With 20 items, position 16 gives 4
        // and may load, while position 15 gives 5 and does not.
        if (userVisible && (isAdded() || initialLoadDone || loading) && itemCount - visiblePosition < 5) {

            int total = totalCount;

            // Stops once the item count reaches the reported total; a total of 0, meaning not yet
            // known, still loads.
            if (itemCount < total || total == 0) {

                loadFavorites(true);
            }
        }
    }

    /**
     * The loading parameter shadows the field of that name. Each branch makes exactly one of the
     * list, the status caption or the login views visible. Stored favourites win over the login
     * prompt, and a logged-in user without any sees the loading or empty text.
     */
    public final void updateViewState(boolean loading) {

        int loginVisibility = View.GONE;
        int statusTextVisibility = View.GONE;
        int bookmarksVisibility = View.GONE;
        String statusText;
        boolean userLoggedIn = preferences.isLoggedIn();

        if (loading && userLoggedIn) {
            if (favoritesStore.getCount() != 0) {
                bookmarksVisibility = View.VISIBLE;
            } else {
                statusText = getString(R.string.list_favorites_loading);
                statusCaption.setText(statusText);
                statusTextVisibility = View.VISIBLE;
            }
        } else if (favoritesStore.getCount() != 0) {
            bookmarksVisibility = View.VISIBLE;
        } else if (!userLoggedIn) {
            loginVisibility = View.VISIBLE;
        } else {
            statusText = getString(R.string.list_empty_favorites);
            statusCaption.setText(statusText);
            statusTextVisibility = View.VISIBLE;
        }

        // The spinner shows only while loading for a logged-in user, and pull-to-refresh is off
        // when logged out.
        mSwipeRefreshLayout.setRefreshing(loading && userLoggedIn);
        mSwipeRefreshLayout.setEnabled(userLoggedIn);
        TextInputHelper.setVisibility(loginVisibility, mLoginButton, loginTriggerTop,
                                              loginTriggerBottom);
        statusCaption.setVisibility(statusTextVisibility);
        recyclerView.setVisibility(bookmarksVisibility);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // res. injection
        AppComponent appComponent = AppComponentHolder.instance.component;
        // preferences comes from the superclass and must be set here, before onCreateView reads
        // the account data.
        preferences = appComponent.preferencesProvider.get();
        final AdDao adDao = appComponent.adDaoProvider.get();
        final AnalyticsTracker tracker = appComponent.trackerProvider.get();

        // Store whose row count drives updateViewState and whose resolver performs the refresh
        // delete.
        this.favoritesStore = appComponent.adDaoProvider.get();
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // event-bus
        eventBus = EventBus.getDefault();

        // ad-presenter
        AdBookmarkPresenter.BookmarkListener bookmarkListener = new FavoriteAdsListener();
        // The presenter receives this fragment and reports bookmark changes to
        // FavoriteAdsListener.
        AdBookmarkPresenter bookmarkPresenter = new AdBookmarkPresenter(this,
                                                                                bookmarkListener);

        // ad-adapter
        adapter = new AdResultsAdapter(getContext(), bookmarkPresenter);

        // ad-list
        getActivity();
        // scrollToAd casts this layout manager to LinearLayoutManager.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);

        // ad-list decorations
        int spacingOffset = getResources().getDimensionPixelOffset
            (R.dimen.d03_toolbar_height_curve_down);
        recyclerView.addItemDecoration(new SpacingDecoration(spacingOffset));

        DividerDecoration messageDecoration = new DividerDecoration(
            getActivity());
        messageDecoration.filter = new AdItemFilter();
        recyclerView.addItemDecoration(messageDecoration);

        // scroll-listener
        if (recyclerView != null) {
            recyclerView.addOnScrollListener(new ScrollListener(this));
        }

        // Starts in the loading state until the cursor arrives.
        updateViewState(true);

        // init the cursor-loader
        LoaderManager.getInstance(this).initLoader(1233, null, this);

        // On a fresh start, a result left from an earlier instance is dropped; after recreation it
        // stays, so the new instance receives it at registerSticky.
        if (savedInstanceState == null) {
            eventBus.removeStickyEvent(LoadFavoritesEvent.class);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_favorites, container, false);
        // Kept so onDestroyView can clear the bound views.
        unbinder = ButterKnife.bind(this, v);

        currentUserId = preferences.getAccountData().customerNumber;
        RefreshLayoutStyler.style(mSwipeRefreshLayout);
        mSwipeRefreshLayout.setOnRefreshListener(new RefreshListener(this));
        mLoginButton.setOnClickListener(new ProfileClickListener(2, this));

        return v;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; calling it a second time would throw.
        unbinder.unbind();
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Read again on return from the login screen, so a refresh loads the new user's favourites.
        currentUserId = preferences.getAccountData().customerNumber;
        // Events are received only between onStart and onStop; registration and unregistration
        // must stay paired. A load that ended while stopped is delivered now as the sticky event.
        eventBus.registerSticky(this);
        // The pager sets the visible hint before the fragment is added, so the check runs here.
        if (userVisible) {
            setUserVisibleHint(true);
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        eventBus.unregister(this);
    }
}
