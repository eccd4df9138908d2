/*
 * Acts as the single-activity shell of the app: it keeps the main screens (search, favorites,
 * profile) as fragments in one container and switches between them by hiding and showing them
 * instead of recreating them. It can also lay an ad-detail pager on top of the current screen. It
 * owns the bottom navigation, toolbar and status bar background, and exposes setters that the
 * presenter drives through its mainView back-reference. onCreate builds the presenter, binds
 * views, prunes restored fragments and then hands control to the presenter, which needs mainView
 * and its event bus set before its state is reset and tab 1 is selected. Subscriptions are
 * cancelled in onStop, and the event bus registration is undone in onDestroy.
 */
package de.teldetec.kleinanzeigen.main.presentation.view;

import rx.Observable;
import androidx.fragment.app.FragmentTransaction;
import de.greenrobot.event.EventBus;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import at.laendleanzeiger.kleinanzeigen.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.button.MaterialButton;

import de.teldetec.flavor.main.presentation.view.MainActivity;
import de.teldetec.kleinanzeigen.addetail.presentation.view.fragment.AbstractAdDetailPagerFragment;
import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;
import de.teldetec.kleinanzeigen.data.webservice.entity.ad.AdResult;

import di.AppComponent;
import di.AppComponentHolder;

import app.ui.TextInputView;

import java.util.ArrayList;
import java.util.List;

import listeners.FavoritesClickListener;

import app.ui.common.StatusBarHelper;
import app.ui.common.ToolbarStyler;

import app.search.CategoryRepository;
import app.search.SavedSearchService;

import rx.schedulers.Schedulers;

import app.ui.listeners3.ActiveFragmentClickListener;
import app.ui.listeners3.AdListView;
import app.ui.listeners3.FilterClickListener;
import mainui.FragmentEnablingView;
import app.ui.listeners3.IntentProvider;
import app.ui.listeners3.LoadingView;
import app.ui.listeners3.ResultsListener;
import app.ui.listeners3.Validatable;
import app.ui.listeners3.ActionClickListener;
import app.ui.listeners3.ToggleClickListener;
import app.ui.listeners3.ShowAdDetailsRunnable;

import app.account.CustCenterAuthService;
import app.account.SaveContactFunction;

import inbox2.ConversationSource;

import app.network.AppPreferences;

import app.addetail.fragments.AdDetailPagerFragment;
import app.ads4.AdResultSource;
import app.message.AppMessageContext;
import app.message.AppMessageFetcher;
import app.serviceresult.ServiceResultCallback;
import app.util.LoadTracker;
import events.SessionTrackingEvent;
import app.category2.CategoryComponent;
import mapper.AppMessageEntityMapper;
import textinput.TextInputHelper;
import location.LocationFinder;
import app.savedsearch.mapper.CategoryApi;
import app.savedsearch.mapper.SavedSearchMapper;
import inboxmapper.InboxEntityMapper;
import app.clicks.MainSearchClickListener;
import app.navigation2.AppMessageResultListener;
import app.navigation2.MainPresenter;
import presenter.ProfilePresenter;
import app.search3.SearchResultsScreen;
import subscriptions.Disposables;
import rx.android.schedulers.AndroidSchedulers;
import app.tracking2.AnalyticsTracker;

/**
 * Implements many small callback interfaces so that listeners, fragments and helpers can call back
 * into this activity directly; the static helpers start MainActivity rather than this abstract
 * type.
 */
public abstract class AbstractMainActivity extends AppCompatActivity implements IntentProvider, ResultsListener, FragmentEnablingView, AbstractAdDetailPagerFragment.AdSelectionListener, TextInputView, AdResultSource, StatusBarHelper.OnInsetsAppliedListener, StatusBarHelper.StatusBarHeightProvider
{
    public static final int INITIAL_VALUE;
    @BindView(R.id.bottom_navigation_background)
    FrameLayout bottomNavigationBackground;
    @BindView(R.id.bottom_navigation_favorites)
    MaterialButton bottomNavigationFavorites;
    @BindView(R.id.bottom_navigation_favorites_caption)
    TextView bottomNavigationFavoritesCaption;
    @BindView(R.id.bottom_navigation_inbox)
    MaterialButton bottomNavigationInbox;
    /**
     * Its visibility depends on two inputs, the bar's visibility and inboxBadgeEnabled, so it is
     * only changed through setBottomNavigationVisible and setInboxBadgeEnabled.
     */
    @BindView(R.id.bottom_navigation_inbox_badge)
    View bottomNavigationInboxBadge;
    @BindView(R.id.bottom_navigation_inbox_caption)
    TextView bottomNavigationInboxCaption;
    @BindView(R.id.bottom_navigation_new_ad)
    Button bottomNavigationNewAd;
    @BindView(R.id.bottom_navigation_new_ad_caption)
    TextView bottomNavigationNewAdCaption;
    @BindView(R.id.bottom_navigation_profile)
    MaterialButton bottomNavigationProfile;
    @BindView(R.id.bottom_navigation_profile_caption)
    TextView bottomNavigationProfileCaption;
    @BindView(R.id.bottom_navigation_search)
    MaterialButton bottomNavigationSearch;
    @BindView(R.id.bottom_navigation_search_caption)
    TextView bottomNavigationSearchCaption;
    /**
     * Created in onCreate; most callbacks below reach back into this activity through
     * presenter.mainView, which onCreate sets to this.
     */
    public CategoryComponent presenter;
    /**
     * The main screen last passed to replaceScreen, or null until the first switch; it is hidden
     * when another screen is shown and shown again when the ad-detail pager is dismissed.
     */
    public Fragment currentFragment;
    /**
     * Non-null from the moment a pager is scheduled until dismissAdDetailPager removes it, and it
     * acts as the guard that stops a second pager from opening.
     */
    public AdDetailPagerFragment adDetailFragment;
    public ColorStateList defaultIconTint;
    public ColorStateList selectedIconTint;
    /**
     * Remembered even while the bar is hidden, so that setBottomNavigationVisible(true) can bring
     * the badge back.
     */
    public boolean inboxBadgeEnabled;
    /**
     * Last inset height reported to onInsetsApplied; it stays 0 until the first insets arrive.
     */
    public int statusBarHeight;
    @BindView(R.id.root_layout)
    protected ViewGroup rootLayout;
    @BindView(R.id.status_bar_background)
    View statusBarBackground;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_shadow)
    View toolbarShadow;

    static
    {
        INITIAL_VALUE = 0;
    }

    /**
     * Öffnet die MainActivity mit gesetztem Such-Extra.
     * @param context Context zum Starten der Activity.
     */
    public static void openSearch(Context context)
    {
        // CLEAR_TOP removes any activities stacked above an existing MainActivity in the task, and
        // the boolean "search" extra tells the receiver to open search.
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("search", true);
        context.startActivity(intent);
    }

    /**
     * Öffnet die MainActivity ohne Extra, mit CLEAR_TOP wie openSearch.
     * @param context Context zum Starten der Activity.
     */
    public static void startMain(Context context)
    {
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    public final void dismissAdDetailPager()
    {
        // Without an open pager there is nothing to remove, so repeated calls do nothing.
        if (adDetailFragment == null)
        {
            return;
        }

        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // The screen under the pager is shown in the same transaction that removes the pager, so
        // both changes are committed together.
        if (currentFragment != null)
        {
            transaction.show(currentFragment);
        }
        transaction.remove(adDetailFragment);
        transaction.commit();
        // Cleared after the commit, which lets openAdDetailPager's guard pass again.
        adDetailFragment = null;
    }

    @Override
    public final void onInsetsApplied(int height)
    {
        // Stored for getStatusBarHeight, and the background view is resized to the inset. The cast
        // requires statusBarBackground to be a direct child of a ConstraintLayout.
        statusBarHeight = height;
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) statusBarBackground.getLayoutParams();
        layoutParams.height = height;
        statusBarBackground.setLayoutParams(layoutParams);
    }

    public final void openMainActivity()
    {
        // When this activity is the root of its task, nothing beneath it can be cleared, so no
        // intent is started.
        if (isTaskRoot())
        {
            return;
        }

        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * With isNew, newFragment is added to main_content under tag; otherwise it must already be
     * added and is only shown. The tag is what the show methods and isSearchScreenShown later look
     * up.
     */
    public final void replaceScreen(Fragment newFragment, String tag, boolean isNew)
    {
        // Committing after the state is saved would throw IllegalStateException, so the activity
        // finishes instead of switching screens.
        if (isUnsafeForTransaction())
        {
            finish();
            return;
        }

        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        if (currentFragment != null)
        {
            transaction.hide(currentFragment);
        }

        if (isNew)
        {
            // Runs before currentFragment is reassigned, so the setEmptyState(false) inside
            // reaches the previous screen if that screen is a LoadingView.
            setBottomNavigationEnabled(false);
            transaction.add(R.id.main_content, newFragment, tag);
        }
        else
        {
            transaction.show(newFragment);
        }
        // Assigned before commit(), which only schedules the transaction, so currentFragment
        // already names the new screen before the fragment manager applies the change.
        currentFragment = newFragment;
        transaction.commit();
    }

    public final boolean isUnsafeForTransaction()
    {
        // isStateSaved is true once onSaveInstanceState has run, and any commit() is refused from
        // then on.
        return isFinishing() || isDestroyed() || getSupportFragmentManager().isStateSaved();
    }

    public final boolean isSearchScreenShown()
    {
        // The search screen is recognised only by the tag given to replaceScreen.
        return currentFragment != null && "screen_search".equals(currentFragment.getTag());
    }

    public final void setBottomNavigationEnabled(boolean enabled)
    {
        if (bottomNavigationNewAd != null)
        {
            bottomNavigationNewAd.setEnabled(enabled);
        }

        // The four MaterialButtons go through the helper, while the new-ad button is null-checked
        // on its own.
        TextInputHelper.setEnabled(enabled, bottomNavigationSearch, bottomNavigationFavorites, bottomNavigationInbox, bottomNavigationProfile);

        // The enabled flag is passed on to the current screen as its empty state.
        if (currentFragment instanceof LoadingView)
        {
            ((LoadingView) currentFragment).setEmptyState(enabled);
        }
    }

    /**
     * Each tab's icon and caption share one tint; onBackPressed passes selectedIconTint first and
     * the default for the rest, which marks search as active.
     */
    public final void setBottomNavigationTints(ColorStateList searchTint, ColorStateList favoritesTint, ColorStateList inboxTint, ColorStateList profileTint)
    {
        MaterialButton mainSearch = bottomNavigationSearch;
        TextView searchText = bottomNavigationSearchCaption;
        mainSearch.setIconTint(searchTint);
        searchText.setTextColor(searchTint);

        MaterialButton mainFavorites = bottomNavigationFavorites;
        TextView favoritesText = bottomNavigationFavoritesCaption;
        mainFavorites.setIconTint(favoritesTint);
        favoritesText.setTextColor(favoritesTint);

        MaterialButton mainInbox = bottomNavigationInbox;
        TextView inboxText = bottomNavigationInboxCaption;
        mainInbox.setIconTint(inboxTint);
        inboxText.setTextColor(inboxTint);

        MaterialButton mainProfile = bottomNavigationProfile;
        TextView profileText = bottomNavigationProfileCaption;
        mainProfile.setIconTint(profileTint);
        profileText.setTextColor(profileTint);
    }

    public final void setBottomNavigationVisible(boolean visible)
    {
        // GONE rather than INVISIBLE, so the hidden bar takes no layout space.
        int visibility = visible ? View.VISIBLE : View.GONE;

        TextInputHelper.setVisibility(visibility, bottomNavigationBackground, bottomNavigationSearch, bottomNavigationSearchCaption,
                bottomNavigationFavorites, bottomNavigationFavoritesCaption, bottomNavigationInbox,
                bottomNavigationInboxCaption, bottomNavigationProfile, bottomNavigationProfileCaption);

        bottomNavigationNewAd.setVisibility(visibility);
        bottomNavigationNewAdCaption.setVisibility(visibility);
        // Both flags must hold: for example, visible=true with inboxBadgeEnabled=false gives GONE.
        bottomNavigationInboxBadge.setVisibility(visible && inboxBadgeEnabled ? View.VISIBLE : View.GONE);
    }

    public final void setInboxBadgeEnabled(boolean visible)
    {
        inboxBadgeEnabled = visible;

        // The background's visibility stands in for the whole bar; while the bar is hidden, the
        // flag is only stored.
        if (bottomNavigationBackground.getVisibility() != View.VISIBLE)
        {
            return;
        }

        bottomNavigationInboxBadge.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public final void setStatusBarVisible(boolean visible)
    {
        statusBarBackground.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public final void setToolbarShadowVisible(boolean visible)
    {
        toolbarShadow.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public final void setToolbarVisible(boolean visible)
    {
        toolbar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * The position is stored in the arguments, and the fragment is not added here;
     * ShowAdDetailsRunnable, posted 100 ms later on the root layout's handler, does that. Setting
     * adDetailFragment at once makes a second call within the delay return early.
     */
    public final void openAdDetailPager(int position)
    {
        if (adDetailFragment != null)
        {
            return;
        }

        AdDetailPagerFragment fragment = new AdDetailPagerFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("AdDetailPagerFragment.position", position);
        arguments.putBoolean("AdDetailPagerFragment.isComingFromCustomerAds", false);
        fragment.setArguments(arguments);
        adDetailFragment = fragment;

        rootLayout.getHandler().postDelayed(new ShowAdDetailsRunnable(this), 100);
    }

    /**
     * Reuses the fragment found by tag if there is one. A new fragment reads showSearch from its
     * arguments, while an existing one has its pager moved directly.
     */
    public final void showFavorites(boolean showSearch)
    {
        FragmentManager manager = getSupportFragmentManager();
        Fragment favoritesFragment = manager.findFragmentByTag("screen_favorites");
        boolean isNew = favoritesFragment == null;

        if (isNew)
        {
            Bundle arguments = new Bundle();
            arguments.putBoolean("showSearch", showSearch);
            favoritesFragment = new FavoritesFragment();
            favoritesFragment.setArguments(arguments);
        }
        else if (showSearch)
        {
            ((FavoritesFragment) favoritesFragment).viewPager.setCurrentItem(1);
        }

        replaceScreen(favoritesFragment, "screen_favorites", isNew);
    }

    /**
     * A non-empty token goes in as the "acceptMail" argument of a new fragment, or to
     * handleAcceptMail on an existing one. With an empty or null token, a new fragment gets an
     * empty bundle and an existing one is only shown.
     */
    public final void showProfile(String token)
    {
        FragmentManager manager = getSupportFragmentManager();
        Fragment profileFragment = manager.findFragmentByTag("screen_profile");
        boolean isNew = profileFragment == null;

        if (isNew)
        {
            Bundle arguments = new Bundle();
            if (!TextUtils.isEmpty(token))
            {
                arguments.putString("acceptMail", token);
            }
            else if (!TextUtils.isEmpty(null))
            {
                arguments.putString("directLoginToken", null);
            }
            profileFragment = new ProfileFragment();
            profileFragment.setArguments(arguments);
        }
        else if (!TextUtils.isEmpty(token))
        {
            ((ProfileFragment) profileFragment).presenter.handleAcceptMail(token);
        }
        else if (!TextUtils.isEmpty(null))
        {
            ProfilePresenter profilePresenter = ((ProfileFragment) profileFragment).presenter;
            ((ProfileFragment) profilePresenter.view).setLoading(true);
            profilePresenter.loginWithToken(null);
        }

        replaceScreen(profileFragment, "screen_profile", isNew);
    }

    /**
     * SearchResultsScreen is only created the first time; later calls show the same instance
     * again, with its state kept.
     */
    public final void showSearch()
    {
        FragmentManager manager = getSupportFragmentManager();
        Fragment searchScreen = manager.findFragmentByTag("screen_search");
        boolean isNew = searchScreen == null;

        if (isNew)
        {
            searchScreen = new SearchResultsScreen();
        }

        replaceScreen(searchScreen, "screen_search", isNew);
    }

    /**
     * The toolbar setup for favorites: a title, a visible toolbar without a shadow, and a visible
     * bottom bar and status bar. onBackPressed uses it when the pager closes over favorites.
     */
    public final void showFavoritesToolbar()
    {
        toolbar.setTitle(R.string.title_favorites);
        setToolbarVisible(true);
        setToolbarShadowVisible(false);
        setBottomNavigationVisible(true);
        setStatusBarVisible(true);
    }

    @Override
    public final void setIndicator(int resId, boolean visible)
    {
        // When visible, a close icon is set whose click goes to ActiveFragmentClickListener with
        // this activity; otherwise the navigation icon is removed.
        if (visible)
        {
            ToolbarStyler.setNavigationIcon(toolbar, R.drawable.ic_close);
            toolbar.setNavigationOnClickListener(new ActiveFragmentClickListener(this));
        }
        else
        {
            toolbar.setNavigationIcon(null);
        }
    }

    @Override
    public final CharSequence getText()
    {
        // The counterpart of setText; the text lives in the toolbar title.
        return toolbar.getTitle();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // LocationFinder gets the result first; only when it does not consume it does request code
        // 4 lead to search result page tracking.
        if (LocationFinder.dispatchActivityResult(getSupportFragmentManager(), requestCode, resultCode))
        {
            return;
        }

        if (requestCode == 4)
        {
            presenter.trackSearchResultPage();
        }
    }

    @Override
    public final void onAdSelected(AdResult ad)
    {
        // The selection is forwarded only when the current screen is an AdListView; otherwise it
        // is dropped.
        Fragment fragment = ((AbstractMainActivity) presenter.mainView).currentFragment;
        if (fragment instanceof AdListView)
        {
            ((AdListView) fragment).showAd(ad);
        }
    }

    /**
     * Back is handled in this order: the current screen, then closing the pager, then switching to
     * search, then finishing. For example, on favorites without a pager, a first press shows
     * search, and a second press on search finishes the activity.
     */
    @Override
    public final void onBackPressed()
    {
        // Das aktive Fragment kann den Zurück-Schritt selbst übernehmen.
        if (currentFragment instanceof Validatable && ((Validatable) currentFragment).isValid())
        {
            return;
        }

        MainPresenter presenter = this.presenter;

        if (((AbstractMainActivity) presenter.mainView).adDetailFragment != null)
        {
            // While the state is saved, back does nothing as long as a pager is open.
            if (!((AbstractMainActivity) presenter.mainView).isUnsafeForTransaction())
            {
                ((AbstractMainActivity) presenter.mainView).dismissAdDetailPager();
                presenter.trackSearchResultPage();

                // After the pager closes over search, the toolbar is hidden and the bottom bar and
                // status bar are shown; over favorites, the favorites toolbar is restored.
                if (((AbstractMainActivity) presenter.mainView).isSearchScreenShown())
                {
                    AbstractMainActivity mainView = (AbstractMainActivity) presenter.mainView;
                    mainView.setToolbarVisible(false);
                    mainView.setToolbarShadowVisible(false);
                    mainView.setBottomNavigationVisible(true);
                    mainView.setStatusBarVisible(true);
                }
                else
                {
                    Fragment fragment = ((AbstractMainActivity) presenter.mainView).currentFragment;
                    if (fragment != null && "screen_favorites".equals(fragment.getTag()))
                    {
                        ((AbstractMainActivity) presenter.mainView).showFavoritesToolbar();
                    }
                }
            }
        }
        else if (!((AbstractMainActivity) presenter.mainView).isSearchScreenShown())
        {
            // Tab 1 is paired here with the search tint, matching the selectTab(1) used in
            // onCreate.
            presenter.currentTab = 1;
            AbstractMainActivity mainView = (AbstractMainActivity) presenter.mainView;
            mainView.setBottomNavigationTints(mainView.selectedIconTint, mainView.defaultIconTint, mainView.defaultIconTint, mainView.defaultIconTint);
            ((AbstractMainActivity) presenter.mainView).showSearch();
        }
        else
        {
            ((AbstractMainActivity) presenter.mainView).finish();
        }
    }

    @Override
    public void onCreate(Bundle savedState)
    {
        super.onCreate(savedState);
        // The layout must be inflated before ButterKnife.bind below can find the views.
        setContentView(R.layout.activity_main);

        AppComponent appComponent = AppComponentHolder.instance.component;

        // AppComponentHolder.instance must be initialised before this activity is created; several
        // collaborators share the API instance from the component.
        presenter = new CategoryComponent(appComponent.contextProvider.get(), appComponent.preferencesProvider.get(), appComponent.trackerProvider.get(),
                appComponent.apiProvider.get(), new AppMessageContext(new AppMessageEntityMapper(), appComponent.apiProvider.get()),
                new CategoryRepository(appComponent.apiProvider.get(), new CategoryApi()),
                new SavedSearchService(appComponent.apiProvider.get(), new SavedSearchMapper()),
                new ConversationSource(appComponent.apiProvider.get(), new InboxEntityMapper(appComponent.phoneLinkifierProvider.get())),
                new CustCenterAuthService(appComponent.apiProvider.get()), appComponent.adDaoProvider.get());

        ButterKnife.bind(this);
        StatusBarHelper.setFullscreenLayout(getWindow());
        setSupportActionBar(toolbar);
        defaultIconTint = ColorStateList.valueOf(getResources().getColor(R.color.d03_toolbar_navigation));
        selectedIconTint = ColorStateList.valueOf(getResources().getColor(R.color.d03_toolbar_navigation_select));

        // Each bottom button gets its own listener, built from an int and this activity.
        bottomNavigationNewAd.setOnClickListener(new ActionClickListener(0, this));
        bottomNavigationSearch.setOnClickListener(new ToggleClickListener(0, this));
        bottomNavigationFavorites.setOnClickListener(new FavoritesClickListener(this, 1));
        bottomNavigationInbox.setOnClickListener(new FilterClickListener(0, this));
        bottomNavigationProfile.setOnClickListener(new MainSearchClickListener(1, this));

        // Wiederhergestellte Fragments außer der Suche entfernen und den Backstack bis auf einen Eintrag leeren.
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = null;
        // After recreation, the fragment manager restores the old fragments; every one except the
        // search screen is removed so that the show methods later create them fresh. A transaction
        // is only begun if at least one fragment exists.
        for (Fragment fragment : manager.getFragments())
        {
            if (transaction == null)
            {
                transaction = manager.beginTransaction();
            }
            if (!"screen_search".equals(fragment.getTag()))
            {
                transaction.remove(fragment);
            }
        }

        // commitNow applies the removals synchronously, so later findFragmentByTag calls no longer
        // see them.
        if (transaction != null)
        {
            // Transaktion sofort ausführen, ohne sie dem Backstack hinzuzufügen.
            transaction.commitNow();
        }

        // Pops until at most one back stack entry remains.
        while (manager.getBackStackEntryCount() > 1)
        {
            manager.popBackStackImmediate();
        }

        // From here on, onInsetsApplied receives the status bar height.
        StatusBarHelper.setInsetsListener(rootLayout, this);

        MainPresenter presenter = this.presenter;
        // Must come before the presenter calls below, since they reach back through mainView.
        presenter.mainView = this;
        // A null savedState means a fresh start rather than a recreation; only then are the app
        // start tracked and the sticky DeviceIdEvent cleared.
        boolean isFirstLaunch = savedState == null;
        presenter.eventBus = EventBus.getDefault();

        if (isFirstLaunch)
        {
            AnalyticsTracker tracker = presenter.tracker;
            // Both tracking the start event and flushing the reporter run only when
            // tracker.locationEnabled is false.
            boolean trackingDisabled = tracker.locationEnabled;

            if (!trackingDisabled)
            {
                if (!trackingDisabled)
                {
                    tracker.trackEvent("Customer", "App started", "");
                }
                tracker.reporter.flush();
            }

            // Removes any DeviceIdEvent still held on the bus, so it is not picked up again after
            // registration.
            presenter.eventBus.removeStickyEvent(MainPresenter.DeviceIdEvent.class);
        }

        // Resets the presenter's flags and keeps the navigation and badge off while loading
        // starts.
        presenter.currentTab = 1;
        presenter.activityReady = false;
        presenter.pendingNavigate = false;
        presenter.initialized = false;
        ((AbstractMainActivity) presenter.mainView).setBottomNavigationEnabled(false);
        ((AbstractMainActivity) presenter.mainView).setInboxBadgeEnabled(false);
        // Paired with unregister in onDestroy; greenrobot EventBus throws if the same subscriber
        // is registered twice.
        presenter.eventBus.register(presenter);
        SaveContactFunction loadCompleteCallback = new SaveContactFunction(presenter);
        // The tracker holds ids 100 and 101, both put as false below; 100 is marked completed once
        // a device id is available.
        presenter.requestHandler = new LoadTracker(loadCompleteCallback);

        if (presenter.session.getPreferences().getBoolean("isBoughtCredits", false))
        {
            EventBus observer = presenter.eventBus;
            AppPreferences preferences = presenter.session;
            // Posted as sticky, so subscribers that register later still receive it.
            observer.postSticky(new SessionTrackingEvent(preferences));
        }

        presenter.requestHandler.completedItems.put(100, false);
        presenter.requestHandler.completedItems.put(101, false);
        presenter.selectTab(1);

        // Without a stored device id, one is requested from the API with a DeviceIdEvent as the
        // callback payload; otherwise item 100 is marked completed at once and login and loading
        // start.
        if (TextUtils.isEmpty(presenter.session.getDeviceId()))
        {
            TeldetecJsonApi webService = presenter.api;
            MainPresenter.DeviceIdEvent event = new MainPresenter.DeviceIdEvent();
            webService.getDeviceId(new ServiceResultCallback<>(event));
        }
        else
        {
            presenter.requestHandler.markCompleted(100);
            presenter.loginAndLoad();
        }
    }

    @Override
    public final void onDestroy()
    {
        super.onDestroy();
        MainPresenter presenter = this.presenter;
        // Undoes the registration made in onCreate.
        presenter.eventBus.unregister(presenter);
    }

    @Override
    public final void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        // New intents, such as the one from openSearch reaching an existing instance, are handled
        // by the presenter.
        presenter.handleIntent(intent);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item)
    {
        // Home is consumed without any action; the close icon's clicks are handled by the listener
        // set in setIndicator.
        if (item.getItemId() == android.R.id.home)
        {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        // As in onActivityResult, LocationFinder gets the permission result first.
        if (LocationFinder.dispatchPermissionResult(getSupportFragmentManager(), requestCode, permissions, grantResults))
        {
            return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public final void onResume()
    {
        super.onResume();

        CategoryComponent presenter = this.presenter;
        // Only while the presenter is not initialised. The startup message is fetched at most once
        // per hour: with a stored time T and now T+3,000,000 ms, 3,000,000 < 3,600,000, so it is
        // skipped. The default of 0 lets the first check pass.
        if (!presenter.initialized)
        {
            long currentTime = System.currentTimeMillis();

            if (presenter.session.getPreferences().getBoolean("showStartupMessage", true) &&
                    currentTime - presenter.session.getPreferences().getLong("updateStartupMessage", 0) >= 3600000L)
            {
                AppMessageContext config = presenter.messageContext;
                Context context = presenter.context;
                String appVersion;
                try
                {
                    appVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
                }
                catch (PackageManager.NameNotFoundException e)
                {
                    // Looking up the app's own package should not fail, and a failure ends in a
                    // RuntimeException.
                    throw new RuntimeException("Could not get package name: " + e);
                }
                String apiLevel = Build.VERSION.RELEASE;
                // defer runs the fetch at subscription time on the io scheduler, and the result
                // goes to the listener on the main thread. The subscription is kept so onStop can
                // cancel it.
                presenter.pendingSubscription = Observable.defer(new AppMessageFetcher(config, appVersion, apiLevel))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(new AppMessageResultListener(presenter));
            }
        }
    }

    @Override
    public final void onStop()
    {
        super.onStop();
        MainPresenter presenter = this.presenter;
        // Cancels all five presenter subscriptions; the message fetch can start again on the next
        // onResume if its conditions still hold.
        Disposables.unsubscribe(presenter.pendingSubscription, presenter.categorySubscription, presenter.searchSubscription, presenter.inboxSubscription, presenter.loginSubscription);
    }

    @Override
    public final void refresh()
    {
        // Rebuilds the options menu.
        invalidateOptionsMenu();
    }

    @Override
    public final void setText(CharSequence s)
    {
        toolbar.setTitle(s);
    }

    @Override
    public final int getStatusBarHeight()
    {
        return statusBarHeight;
    }

    @Override
    public final List<AdResult> getAdResults()
    {
        // Returns null when the current screen is not an AdListView.
        Fragment fragment = currentFragment;
        if (fragment instanceof AdListView)
        {
            return ((AdListView) fragment).getAds();
        }
        return null;
    }

    @Override
    public final void onResultCount(int count)
    {
        MainPresenter presenter = this.presenter;
        // The count is used as the pager's start position, and opening is skipped while the state
        // is saved.
        if (!((AbstractMainActivity) presenter.mainView).isUnsafeForTransaction())
        {
            ((AbstractMainActivity) presenter.mainView).openAdDetailPager(count);
        }
    }

    @Override
    public final void onResults(ArrayList results)
    {
        // The adapter is only updated when a pager exists; otherwise the results are dropped.
        AbstractAdDetailPagerFragment detailFragment = ((AbstractMainActivity) presenter.mainView).adDetailFragment;
        if (detailFragment != null)
        {
            detailFragment.adapter.setAds(results);
        }
    }

    public final void setFragmentEnabled(boolean enabled)
    {
        // Passed on as the busy state of the current screen, if that screen is a LoadingView.
        if (currentFragment instanceof LoadingView)
        {
            ((LoadingView) currentFragment).setBusy(enabled);
        }
    }
}
