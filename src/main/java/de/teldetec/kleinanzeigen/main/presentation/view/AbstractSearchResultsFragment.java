/*
 * Shows a paged list of ad search results with a search field in the app bar, a pull-to-refresh
 * spinner, a scroll-up button and snackbars, and builds its own CategoryResolver presenter to
 * drive it. onCreate wires the presenter and its LocationFinder. onCreateView builds the adapter,
 * decorations and click handlers and registers the presenter on the event bus; onDestroyView
 * undoes that and clears the view bindings. applySearchResults appends each page after the header
 * rows and adds or removes the promo, categories, loading footer and suggestion rows around them.
 * Scrolling near the end, through ScrollListener or showAd, asks the presenter for the next page,
 * and the presenter's refreshing flag records whether the scroll-up button is shown.
 */
package de.teldetec.kleinanzeigen.main.presentation.view;

import app.account.AccountDataLoader;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import at.laendleanzeiger.kleinanzeigen.R;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.snackbar.Snackbar;

import app.ad.AdBookmarkPresenter;
import app.ad.PrivacyLevel;
import app.ad.CategoryDiffCallback;
import app.ad.ExploreCategoryAdapter;
import app.ad.SearchResultsAdapter;
import app.ads2.AdvertiseFragmentAdapter;
import events.ScreenViewEvent;
import lastsearch.CategoryItem;
import app.listener.ActionClickListener;
import app.ui.recycler.RecyclerViewDecorations;
import decoration.SpacingDecoration;
import di.AppComponent;
import di.AppComponentHolder;
import subscriptions.Disposables;
import dividers.DividerDecoration;
import de.greenrobot.event.EventBus;
import filters.DividerFilter;
import app.geo.loader.GeoInfoLoaderContext;
import app.geo.loader.GeoInformationMapper;
import location.LocationFinder;
import app.network.AppPreferences;
import app.navigation2.SearchResultsPresenter;
import app.clicks.PreviewResultClickListener;
import app.account.SubscriptionUpdateFunction;
import app.category2.CategoryResolver;
import app.search.RememberedSearchService;
import app.search.SearchDataSource;
import app.ui.listeners3.AdListView;
import app.ui.listeners3.LoadingView;
import mainui.FragmentEnablingView;
import app.ui.listeners3.ResultsClickListener;
import app.ui.listeners3.ResultsListener;
import app.ui.listeners3.SearchClickListener;
import app.ui.listeners3.SnackbarActionListener;
import app.ui.listeners3.Tagged;
import app.ui.listeners3.WatchListSnackbarListener;
import app.ui.common.SnackbarBottomMarginHelper;
import styling.RefreshLayoutStyler;
import searchsuggestions.SearchSuggestion;
import suggestions.SuggestionMeta;
import tint.ImageTintHelper;
import app.tracking2.AnalyticsTracker;

import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;
import de.teldetec.kleinanzeigen.data.webservice.entity.ad.AdResult;
import de.teldetec.kleinanzeigen.search.SearchState;
import de.teldetec.kleinanzeigen.ui.dialog.EnterLocationDialog;
import de.teldetec.kleinanzeigen.ui.dialog.EnterSavedSearchNameDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Base screen for a list of search results. It binds its views, builds its own CategoryResolver
 * presenter in onCreate and owns the list adapter. The host context must implement ResultsListener
 * and FragmentEnablingView, because onAttach casts it to both.
 */
public abstract class AbstractSearchResultsFragment extends Fragment
        implements Tagged, LoadingView, AdListView, PrivacyLevel,
        LocationFinder.PermissionResultListener, LocationFinder.ActivityResultListener {

    public static final int DEFAULT_VALUE = 0;

    /**
     * The view fields below are filled by ButterKnife.bind in onCreateView and set back to null by
     * unbinder.unbind in onDestroyView, so they may be used only between those two calls.
     */
    @BindView(R.id.search_results_app_bar)
    AppBarLayout appBarLayout;
    @BindView(R.id.search_results_recycler_view)
    protected RecyclerView recyclerView;
    @BindView(R.id.search_results_swipe)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.search_results_scroll_up_button)
    View scrollUpButton;
    @BindView(R.id.search_results_no_results)
    View noResultsView;
    @BindView(R.id.search_results_search_title)
    TextView searchTitle;
    @BindView(R.id.search_results_search_keyword)
    TextView searchKeyword;
    @BindView(R.id.search_results_search_icon)
    ImageView searchIcon;
    @BindView(R.id.search_results_search_field_selector)
    View searchButton;
    @BindView(R.id.search_results_search_clear_button)
    ImageView clearKeywordButton;
    @BindView(R.id.search_results_search_save_button)
    ImageView searchSaveButton;
    @BindView(R.id.search_results_scroll_container)
    ConstraintLayout scrollContainer;

    /**
     * Both are set from the same host context in onAttach; AdClickListener reports ad clicks to
     * the host through searchListener.
     */
    public ResultsListener searchListener;
    public FragmentEnablingView locationListener;

    /**
     * Created in onCreate with this fragment as its view, and passed three times to the adapter
     * constructor; the methods here use it typed as SearchResultsPresenter.
     */
    public CategoryResolver component;

    /**
     * Null until onCreateView builds it with an empty list, after which only applySearchResults
     * adds rows.
     */
    public AdvertiseFragmentAdapter adapter;
    public AdBookmarkPresenter adClickDispatcher;
    public Unbinder unbinder;
    /**
     * While true, ScrollListener.onScrolled returns at once, so neither paging nor the scroll-up
     * button reacts to scrolling.
     */
    public boolean isLoadingMore;

    /**
     * A value of 0 means the button has not been measured yet: setScrollUpButtonVisible then reads
     * the button's resting X and the slide width. A button whose real X is 0 is measured again on
     * every call.
     */
    public float scrollUpButtonX;
    public int scrollUpButtonWidth;
    public DecelerateInterpolator showInterpolator;
    public AccelerateInterpolator hideInterpolator;
    /**
     * Used only by the hide animation; the show animation clears the listener with null so the
     * hide callback does not fire after showing.
     */
    public HideScrollUpButtonListener hideListener;

    /**
     * Expands without animation, unlike the animated expand at the end of scrollRecyclerToTop.
     */
    public final void expandAppBar() {
        appBarLayout.setExpanded(true, false);
    }

    /**
     * With the flags set, the bar scrolls away with the list, comes back on any upward scroll and
     * snaps fully open or closed; 0 pins it in place. Writing the params back with setLayoutParams
     * makes the layout pick up the change.
     */
    public final void setScrollFlagsEnabled(boolean enabled) {
        AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) scrollContainer.getLayoutParams();
        if (enabled) {
            params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
                    | AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS
                    | AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP);
        } else {
            params.setScrollFlags(0);
        }
        scrollContainer.setLayoutParams(params);
    }

    public final FragmentActivity getFragmentActivity() {
        return super.getActivity();
    }

    /**
     * With animate false the list jumps to position 0 at once. Otherwise a LinearSmoothScroller
     * drives the move, and 30 is the cutoff that decides whether scrollToPosition(30) runs first. Both paths end
     * with the same app bar call.
     */
    public final void scrollRecyclerToTop(boolean animate) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (animate) {
            // Example: with row 120 at the top, the list first jumps to row 30, so the smooth
            // scroll only has to cover 30 rows instead of 120.
            if (layoutManager.findFirstVisibleItemPosition() > 30) {
                layoutManager.scrollToPosition(30);
            }
            LinearSmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext());
            smoothScroller.setTargetPosition(0);
            layoutManager.startSmoothScroll(smoothScroller);
        } else {
            layoutManager.scrollToPosition(0);
        }
        appBarLayout.setExpanded(true, true);
    }

    public final void setScrollUpButtonVisible(boolean visible) {
        // The width comes from the background dimension, so the slide moves the button by exactly
        // its background width.
        if (scrollUpButtonX == 0) {
            scrollUpButtonWidth = getResources().getDimensionPixelOffset(R.dimen.search_results_scroll_up_button_bg_width);
            scrollUpButtonX = scrollUpButton.getX();
        }

        // Disabling keeps a button that is sliding out from taking clicks, and VISIBLE undoes an
        // INVISIBLE set by hideScrollUpButton before either animation starts.
        scrollUpButton.setEnabled(visible);
        scrollUpButton.setVisibility(View.VISIBLE);

        // setX resets the translation before each slide. Example: resting X 900, width 120;
        // showing places it at 1020 and slides left to 900 in 250 ms, hiding places it at 900 and
        // slides right to 1020 in 200 ms.
        if (visible) {
            scrollUpButton.setX(scrollUpButtonX + scrollUpButtonWidth);
            scrollUpButton
                    .animate().translationXBy(-scrollUpButtonWidth)
                    .setInterpolator(showInterpolator)
                    .setDuration(250)
                    .setListener(null)
                    .start();
        } else {
            scrollUpButton.setX(scrollUpButtonX);
            scrollUpButton
                    .animate().translationXBy(scrollUpButtonWidth)
                    .setInterpolator(hideInterpolator)
                    .setDuration(200)
                    .setListener(hideListener)
                    .start();
        }
    }

    /**
     * The text is stored under the dialog argument "analyticsSource"; onResume calls this with the
     * presenter's pendingQuery.
     */
    public final void showEnterLocationDialog(String pendingQuery) {
        EnterLocationDialog dialog = new EnterLocationDialog();
        Bundle args = new Bundle();
        args.putString("analyticsSource", pendingQuery);
        dialog.setArguments(args);
        dialog.show(getActivity().getSupportFragmentManager(), "EnterLocation");
    }

    /**
     * A delay of 0 opens the dialog at once. Any other value posts it through searchSaveButton and
     * opens it after that many milliseconds, unless the screen has been closed by then.
     */
    public final void showSavedSearchNameDialogDelayed(long delay, String initName) {
        if (delay == 0) {
            showSavedSearchNameDialog(initName);
        } else {
            searchSaveButton.postDelayed(() -> {
                if (isAdded()) {
                    showSavedSearchNameDialog(initName);
                }
            }, delay);
        }
    }

    public final void showSavedSearchNameDialog(String initName) {
        EnterSavedSearchNameDialog dialog = new EnterSavedSearchNameDialog();
        Bundle args = new Bundle();
        args.putString("init_name", initName);
        dialog.setArguments(args);
        // A login on another screen asks for the dialog while this one is stopped; it is added
        // then and shows when the screen comes back.
        getActivity().getSupportFragmentManager().beginTransaction().add(dialog, "EnterSavedSearchNameDialog").commitAllowingStateLoss();
    }

    public final void setNoResultsVisible(boolean visible) {
        noResultsView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * INVISIBLE keeps the button's layout space; setScrollUpButtonVisible makes it VISIBLE again.
     */
    public final void hideScrollUpButton() {
        scrollUpButton.setVisibility(View.INVISIBLE);
    }

    public final void setSearchSaveButtonVisible(boolean visible) {
        searchSaveButton.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Keyword mode tints the icon with toolbar_white_title and shows the keyword and its clear
     * button; showSearchTitle below reverses each of these steps.
     */
    public final void showSearchKeyword(String searchValue) {
        ImageTintHelper.setTintList(searchIcon, ColorStateList.valueOf(getResources().getColor(R.color.toolbar_white_title)));
        searchTitle.setVisibility(View.GONE);
        searchKeyword.setVisibility(View.VISIBLE);
        searchKeyword.setText(searchValue);
        clearKeywordButton.setVisibility(View.VISIBLE);
    }

    public final void showSearchTitle() {
        ImageTintHelper.setTintList(searchIcon, ColorStateList.valueOf(getResources().getColor(R.color.toolbar_search_title)));
        searchTitle.setVisibility(View.VISIBLE);
        searchKeyword.setVisibility(View.GONE);
        clearKeywordButton.setVisibility(View.GONE);
    }

    /**
     * Becoming busy also hides the no-results view and the scroll-up button; becoming idle only
     * stops the spinner and leaves both views as they were.
     */
    @Override
    public final void setBusy(boolean busy) {
        swipeRefreshLayout.setRefreshing(busy);
        if (busy) {
            setNoResultsVisible(false);
            hideScrollUpButton();
        }
    }

    @Override
    public final void setEmptyState(boolean has_ads) {
    }

    /**
     * After the state is saved or once the fragment has no activity, the message is dropped, not
     * queued.
     */
    public final void showSnackbarMessage(String text) {
        if (isStateSaved()) {
            return;
        }
        if (getActivity() == null) {
            return;
        }
        SnackbarBottomMarginHelper.adjustBottomMarginAndShow(Snackbar.make(swipeRefreshLayout, text, Snackbar.LENGTH_LONG));
    }

    public final void showNoInternetSnackbar() {
        Snackbar snackbar = Snackbar.make(swipeRefreshLayout, R.string.error_no_internet, Snackbar.LENGTH_LONG);
        snackbar.setAction(R.string.common_button_ok, new SnackbarActionListener(0, snackbar));
        SnackbarBottomMarginHelper.adjustBottomMarginAndShow(snackbar);
    }

    /**
     * Returns the adapter's own ads list itself, not a copy.
     */
    @Override
    public final List<AdResult> getAds() {
        return adapter.ads;
    }

    /**
     * Request codes are handled by the presenter's LocationFinder, which reports whether it
     * consumed the result.
     */
    @Override
    public final boolean handleActivityResult(int requestCode, int resultCode) {
        return component.navigator.onActivityResult(requestCode, resultCode);
    }

    @Override
    public final void showAd(AdResult ad) {
        SearchResultsAdapter resultsAdapter = adapter;
        // indexOf gives the position among the ad rows and headerCount turns it into an adapter
        // position. Example: ad index 4 with 2 header rows becomes row 6. An ad not in the list
        // leaves the screen unchanged.
        int position = resultsAdapter.items.indexOf(ad);
        if (position != -1) {
            position += resultsAdapter.headerCount;
        }
        if (position != -1) {
            final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            // Offset 0 puts the target row at the very top of the list.
            layoutManager.scrollToPositionWithOffset(position, 0);

            // Example: 40 adapter rows and target row 35 give an offset of 5, which is below 10,
            // so the next page is requested.
            int last = layoutManager.getItemCount();
            int offset = last - position;
            SearchResultsPresenter presenter = component;
            // This is the same near-end rule as ScrollListener: fewer than 10 rows between the row count and
            // the target starts the next page. The loadingFooter flag makes sure the footer row is
            // inserted only once. The request is skipped while a load is running or when
            // searchState has no more pages.
            if (offset < 10) {
                SearchState searchState = presenter.searchState;
                if (!searchState.loading && searchState.hasMore) {
                    AdvertiseFragmentAdapter footerAdapter = ((AbstractSearchResultsFragment) presenter.view).adapter;
                    if (!footerAdapter.loadingFooter) {
                        footerAdapter.loadingFooter = true;
                        footerAdapter.notifyItemInserted(footerAdapter.items.size() + footerAdapter.headerCount);
                    }
                    presenter.loadNextPage();
                }
            } else {
                presenter.getClass();
            }
        }
    }

    public final void applySearchResults(ArrayList<AdResult> items, SuggestionMeta meta, SearchSuggestion suggestion) {
        SearchResultsAdapter resultsAdapter = this.adapter;
        // hasTools is set on every call and updateOffsets recomputes the header positions, but no
        // change notice is sent for this flag.
        resultsAdapter.hasTools = true;
        resultsAdapter.updateOffsets();

        AdvertiseFragmentAdapter adapter = this.adapter;
        // When the promo row goes away, the removal is reported before updateOffsets, so
        // promoIndex is still its old position; when it appears, the insert is reported after, at
        // the new position.
        if (adapter.hasPromo != meta.hasPromo) {
            if (!meta.hasPromo) {
                adapter.notifyItemRemoved(adapter.promoIndex);
            }
            adapter.hasPromo = meta.hasPromo;
            adapter.updateOffsets();
            if (meta.hasPromo) {
                adapter.notifyItemInserted(adapter.promoIndex);
            }
        }

        List<CategoryItem> categories = meta.categories;
        if (categories != null && !categories.isEmpty()) {
            // Because items were just cleared, the diff below runs from an empty list, so each
            // category reaches the adapter as an insert.
            ExploreCategoryAdapter categoriesAdapter = adapter.categoriesAdapter;
            categoriesAdapter.items.clear();
            categoriesAdapter.notifyDataSetChanged();

            // size is at least 1 here because of the empty check above. Example: a 1080 px wide
            // screen and 4 categories give 270 px per item; if the minimum width were 300 px, each
            // item would get 300 px instead.
            int size = categories.size();
            int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
            Context context = categoriesAdapter.inflater.getContext();
            int minWidth = context.getResources().getDimensionPixelOffset(R.dimen.search_results_category_item_width);
            int itemWidth = screenWidth / size;
            // items never get narrower than the minimum category item width
            if (itemWidth <= minWidth) {
                itemWidth = minWidth;
            }
            categoriesAdapter.itemWidth = itemWidth;

            final ArrayList<CategoryItem> oldItems = categoriesAdapter.items;
            DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new CategoryDiffCallback(oldItems, categories));
            oldItems.clear();
            oldItems.addAll(categories);
            diffResult.dispatchUpdatesTo(categoriesAdapter);

            // refresh the category row if it is already shown, otherwise insert it
            if (adapter.hasCategories) {
                adapter.notifyItemChanged(adapter.categoriesIndex);
            } else {
                adapter.hasCategories = true;
                adapter.updateOffsets();
                adapter.notifyItemInserted(adapter.categoriesIndex);
            }
        } else {
            // Null or empty categories remove the row. The removal is reported before
            // updateOffsets, while categoriesIndex still points at the old row.
            ExploreCategoryAdapter categoriesAdapter = adapter.categoriesAdapter;
            categoriesAdapter.items.clear();
            categoriesAdapter.notifyDataSetChanged();
            if (adapter.hasCategories) {
                adapter.hasCategories = false;
                adapter.notifyItemRemoved(adapter.categoriesIndex);
                adapter.updateOffsets();
            }
        }

        // The footer sits right after the last ad row, so it must be removed before the new page
        // is appended while that position is still correct.
        if (adapter.loadingFooter) {
            adapter.loadingFooter = false;
            adapter.notifyItemRemoved(adapter.items.size() + adapter.headerCount);
        }

        // Example: 20 ad rows and 3 header rows mean the new rows start at adapter position 23.
        // Both items and ads get the same page.
        int startIndex = adapter.items.size() + adapter.headerCount;
        adapter.items.addAll(adapter.items.size(), items);
        adapter.ads.addAll(adapter.ads.size(), items);
        adapter.notifyItemRangeInserted(startIndex, items.size());

        // Types 1, 2 and 3 each turn on one of the three flags; any other type, or no suggestion,
        // leaves all three off. A row is inserted after the last ad row only when one flag is on.
        if (suggestion == null) {
            adapter.showKeywordReset = false;
            adapter.showResetKeywordAlt = false;
            adapter.showResetFilter = false;
        } else {
            adapter.showKeywordReset = suggestion.type == 1;
            adapter.showResetKeywordAlt = suggestion.type == 2;
            adapter.showResetFilter = suggestion.type == 3;
            if (adapter.showKeywordReset || adapter.showResetKeywordAlt || adapter.showResetFilter) {
                adapter.searchState = suggestion;
                adapter.notifyItemInserted(adapter.items.size() + adapter.headerCount);
            }
        }

        // Does something only when the list has item decorations: their offsets are marked dirty
        // and a new layout is requested after the rows have changed.
        recyclerView.invalidateItemDecorations();
    }

    /**
     * A host that lacks either interface makes the cast throw ClassCastException before
     * super.onAttach runs.
     */
    @Override
    public final void onAttach(Context context) {
        searchListener = (ResultsListener) context;
        locationListener = (FragmentEnablingView) context;
        super.onAttach(context);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // All dependencies come from the app-wide component held in AppComponentHolder; the
        // presenter gets its context, preferences, tracker, API and geo loader through the
        // constructor and the rest through fields.
        AppComponent appComponent = AppComponentHolder.instance.component;
        Context context = appComponent.contextProvider.get();
        AppPreferences preferences = appComponent.preferencesProvider.get();
        AnalyticsTracker tracker = appComponent.trackerProvider.get();
        TeldetecJsonApi api = appComponent.apiProvider.get();
        GeoInfoLoaderContext geoLoader = new GeoInfoLoaderContext(
                appComponent.contextProvider.get(), new GeoInformationMapper(), appComponent.apiProvider.get());
        CategoryResolver presenter = new CategoryResolver(context, preferences, tracker, api, geoLoader);
        presenter.locationRepository = new RememberedSearchService(appComponent.preferencesProvider.get(),
                appComponent.apiProvider.get(), new AccountDataLoader(appComponent.preferences(), appComponent.api()));
        presenter.savedSearchService = new SearchDataSource(appComponent.preferencesProvider.get(), appComponent.apiProvider.get());
        component = presenter;
        presenter.view = this;

        FragmentActivity activity = getActivity();
        boolean isFirstCreate = savedInstanceState == null;

        presenter.eventBus = EventBus.getDefault();
        // Only a fresh screen, not one restored from saved state, sets the preference flag and
        // drops the three sticky events, so registerSticky in onCreateView does not deliver their
        // last posted values to it.
        if (isFirstCreate) {
            AppPreferences appPrefs = presenter.settings;
            appPrefs.getPreferences().edit().putBoolean("locationRequestsOverlayShowPossible", true).apply();
            presenter.eventBus.removeStickyEvent(SearchResultsPresenter.AdsLoadedEvent.class);
            presenter.eventBus.removeStickyEvent(SearchResultsPresenter.SavedSearchSortEvent.class);
            presenter.eventBus.removeStickyEvent(SearchResultsPresenter.SavedSearchEvent.class);
        }

        // These fields are reset on every create, including restores, so a restored screen starts
        // with no pending dialog, the scroll-up button marked hidden and a new SearchState.
        presenter.pendingSearch = false;
        presenter.refreshing = false;
        presenter.searchState = new SearchState();
        presenter.requestId = (int) presenter.context.getResources().getDimension(R.dimen.explore_list_image_width);
        // The presenter is passed as the LocationFinder's callback; handleActivityResult and
        // onPermissionResult route their results to this navigator.
        presenter.navigator = new LocationFinder(activity, presenter.tracker, presenter.locationHelper, presenter.settings, presenter);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_results, container, false);
        // The adapter always starts empty, and rows arrive through applySearchResults. A new and a
        // restored screen get the same styling, decorations, scroll-up click handler and
        // animation helpers; only a restore applies the saved list position.
        unbinder = ButterKnife.bind(this, view);
        RefreshLayoutStyler.style(swipeRefreshLayout);
        // Pulling the list down is handled by SubscriptionUpdateFunction with this fragment.
        swipeRefreshLayout.setOnRefreshListener(new SubscriptionUpdateFunction(this));
        this.adClickDispatcher = new AdBookmarkPresenter(this, new AdClickListener());
        adapter = new AdvertiseFragmentAdapter(getContext(), new ArrayList<>(), adClickDispatcher, this, component, component, component);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        RecyclerViewDecorations.applyDecorations(recyclerView);
        // SpacingDecoration gets its size from the d03_toolbar_height_curve_down dimension.
        int maxViewNestingDepth = getResources().getDimensionPixelOffset(R.dimen.d03_toolbar_height_curve_down);
        recyclerView.addItemDecoration(new SpacingDecoration(maxViewNestingDepth));
        DividerDecoration dividerDecoration = new DividerDecoration(getActivity());
        dividerDecoration.filter = new DividerFilter();
        recyclerView.addItemDecoration(dividerDecoration);
        recyclerView.addOnScrollListener(new ScrollListener());
        scrollUpButton.setOnClickListener(new ActionClickListener(2, this));
        showInterpolator = new DecelerateInterpolator();
        hideInterpolator = new AccelerateInterpolator();
        hideListener = new HideScrollUpButtonListener(this);
        // The state is saved under this key in onSaveInstanceState, and it has to be applied after
        // setLayoutManager so it reaches the manager that is in use.
        if (savedInstanceState != null) {
            Parcelable state = savedInstanceState.getParcelable("AbstractSearchResultsFragmentkeyLayoutMgrState");
            recyclerView.getLayoutManager().onRestoreInstanceState(state);
        }

        SearchResultsPresenter presenter = component;
        // This registration lasts for the life of the view and is removed in onDestroyView. The
        // SearchStateEvent is posted only after the presenter is registered.
        presenter.eventBus.registerSticky(presenter);
        presenter.eventBus.post(new SearchResultsPresenter.SearchStateEvent());

        searchButton.setOnClickListener(new PreviewResultClickListener(1, this));
        searchSaveButton.setOnClickListener(new ResultsClickListener(0, this));
        clearKeywordButton.setOnClickListener(new SearchClickListener(0, this));

        return view;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // The screen-view event is posted once per created view; onHiddenChanged posts it again
        // each time a hidden screen is shown.
        super.onViewCreated(view, savedInstanceState);

        // tracking
        SearchResultsPresenter presenter = component;
        String tag = presenter.view.getTag();
        presenter.eventBus.post(new ScreenViewEvent(tag));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        SearchResultsPresenter presenter = component;
        // Everything tied to the view is torn down here: the navigator is released, the presenter
        // leaves the event bus, both subscriptions are ended, and then the bound view fields are
        // set to null.
        presenter.navigator.release();
        presenter.eventBus.unregister(presenter);
        Disposables.unsubscribe(presenter.locationSubscription, presenter.searchSubscription);
        unbinder.unbind();
    }

    @Override
    public final void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            ScreenViewEvent event = new ScreenViewEvent(getTag());
            EventBus.getDefault().post(event);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        SearchResultsPresenter presenter = component;
        LocationFinder navigator = presenter.navigator;
        // The navigator receives events only between onResume and onPause.
        navigator.eventBus.register(navigator);
        // A location dialog requested while the screen was not resumed is shown here once, and
        // then the request is cleared.
        if (presenter.pendingSearch) {
            AbstractSearchResultsFragment fragment = (AbstractSearchResultsFragment) presenter.view;
            String pendingQuery = presenter.pendingQuery;
            fragment.showEnterLocationDialog(pendingQuery);
            presenter.pendingSearch = false;
            presenter.pendingQuery = null;
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        LocationFinder navigator = component.navigator;
        navigator.eventBus.unregister(navigator);
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Saves the list scroll position for onCreateView to restore.
        bundle.putParcelable("AbstractSearchResultsFragmentkeyLayoutMgrState", recyclerView.getLayoutManager().onSaveInstanceState());
    }

    public final void setSearchSaveIcon(boolean imported) {
        ImageView icon = searchSaveButton;
        // searchSaveButton is null before onCreateView binds it and after onDestroyView clears it,
        // so this call does nothing then.
        if (icon == null) {
            return;
        }
        if (imported) {
            icon.setImageResource(R.drawable.ic_search_save_fill);
        } else {
            icon.setImageResource(R.drawable.ic_search_save_clear);
        }
    }

    public final void showSaveSearchSuccessSnackbar() {
        Snackbar snackbar = Snackbar.make(swipeRefreshLayout, R.string.search_save_search_success_message, Snackbar.LENGTH_LONG);
        snackbar.setAction(R.string.search_open_saved_searches_action, new WatchListSnackbarListener(this, snackbar));
        SnackbarBottomMarginHelper.adjustBottomMarginAndShow(snackbar);
    }

    /**
     * Permission results, like activity results, are passed to the presenter's LocationFinder,
     * which reports whether it handled them.
     */
    @Override
    public final boolean onPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        return component.navigator.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Drives paging and the scroll-up button from list scrolling; each onScrolled call checks for
     * the next page first and then updates the button.
     */
    public final class ScrollListener extends RecyclerView.OnScrollListener {

        ScrollListener() {
        }

        @Override
        public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (adapter.items.isEmpty() || isLoadingMore) {
                return;
            }

            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            // The local named first holds the last visible position, and top holds the first
            // visible one. Example: 50 rows with row 42 the last visible gives an offset of 8,
            // which triggers the next page.
            int last = layoutManager.getItemCount();
            int first = layoutManager.findLastVisibleItemPosition();
            int top = layoutManager.findFirstVisibleItemPosition();
            int offset = last - first;
            SearchResultsPresenter presenter;
            if (offset < 10) {
                presenter = component;
                SearchState searchState = presenter.searchState;
                if (!searchState.loading && searchState.hasMore) {
                    AdvertiseFragmentAdapter footerAdapter = ((AbstractSearchResultsFragment) presenter.view).adapter;
                    if (!footerAdapter.loadingFooter) {
                        footerAdapter.loadingFooter = true;
                        footerAdapter.notifyItemInserted(footerAdapter.items.size() + footerAdapter.headerCount);
                    }
                    presenter.loadNextPage();
                }
            } else {
                presenter = component;
                presenter.getClass();
            }

            presenter = component;
            // A dy of 0 counts as scrolling down.
            boolean scrollDown = dy >= 0;
            presenter.getClass();

            // The button shows when the first visible row is above 3 while scrolling down and hides when it is
            // below 3 while scrolling up. At exactly 3 nothing changes. presenter.refreshing
            // mirrors the shown state, so each animation starts only on a real change.
            if (top > 3 && scrollDown) {
                if (!presenter.refreshing) {
                    presenter.refreshing = true;
                    ((AbstractSearchResultsFragment) presenter.view).setScrollUpButtonVisible(true);
                }
            } else if (top < 3 && !scrollDown) {
                if (presenter.refreshing) {
                    presenter.refreshing = false;
                    ((AbstractSearchResultsFragment) presenter.view).setScrollUpButtonVisible(false);
                }
            }
        }
    }

    /**
     * Reports the position of the clicked ad within the adapter's ads list to the host; an ad not
     * in the list is reported as -1.
     */
    public final class AdClickListener implements AdBookmarkPresenter.BookmarkListener {
        @Override
        public final void onAdResult(AdResult ad) {
            SearchResultsPresenter presenter = component;
            AbstractSearchResultsFragment view = (AbstractSearchResultsFragment) presenter.view;
            view.searchListener.onResultCount(view.adapter.ads.indexOf(ad));
        }
    }
}
