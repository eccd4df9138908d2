/*
 * Drives AbstractMainActivity through mainView, casting it at each use. selectTab switches screens
 * and tints, handleIntent follows the extras the app was opened with, and EventBus handlers react
 * to the device id result, the inbox badge and saved searches. Start-up runs in a fixed order: the
 * DeviceIdEvent handler stores the id, marks key 100 and starts loginAndLoad, which marks key 101
 * when the login is done or has failed. handleStartIntent runs at most once, guarded by
 * initialized, either when called or from the next selectTab while pendingNavigate is set. The two
 * network requests are kept in searchSubscription and loginSubscription.
 */
package app.navigation2;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import at.laendleanzeiger.kleinanzeigen.R;

import de.greenrobot.event.EventBus;
import de.teldetec.flavor.addetail.presentation.view.activity.AdDetailActivity;
import de.teldetec.kleinanzeigen.advertise.presentation.view.activity.AdvertiseActivity;
import de.teldetec.kleinanzeigen.data.persistence.model.SavedSearchModel;
import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;
import de.teldetec.kleinanzeigen.inbox.presentation.view.fragment.InboxListFragment;
import de.teldetec.kleinanzeigen.main.presentation.view.AbstractMainActivity;
import de.teldetec.kleinanzeigen.myads.presentation.view.activity.MyCreditsActivity;

import app.account.CustCenterAuthService;
import dao.AdDao;
import app.domain.AuthResult;
import app.message.AppMessageContext;
import app.network.AppPreferences;
import app.search.CategoryRepository;
import app.search.SavedSearchConverter;
import app.search.SavedSearchService;
import app.serviceresult.ServiceResultHolder;
import app.tracking2.AnalyticsTracker;
import app.ui.listeners3.DialogDismissListener;
import app.ui.listeners3.IntentProvider;
import app.util.LoadTracker;
import device.DeviceIdResponse;
import events.ConversationStateEvent;
import events.InboxBadgeEvent;
import events.SavedSearchOpenedEvent;
import inbox2.ConversationSource;
import inbox2.DispatchingFunction;
import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Presenter of the main screen: the bottom navigation tabs (1 search, 2 favorites, 3 inbox,
 * 4 profile), the device id and login at start, and the intent the app was opened with.
 * <p>
 * Start-up work is tracked in requestHandler under key 100 (device id) and 101 (login). When both
 * are done, the start intent is handled once the first tab is shown.
 */
public abstract class MainPresenter {

    /**
     * Result of GetDeviceId, posted by ServiceResultCallback.
     */
    public static final class DeviceIdEvent extends ServiceResultHolder<DeviceIdResponse> {
    }

    public Context context;
    public AppPreferences session;
    public AnalyticsTracker tracker;
    public TeldetecJsonApi api;
    public AppMessageContext messageContext;
    public CategoryRepository categoryRepository;
    public SavedSearchService savedSearchService;
    public ConversationSource conversationSource;
    public CustCenterAuthService authService;
    public AdDao adDao;

    /**
     * The AbstractMainActivity this presenter drives.
     */
    public Object mainView;
    public EventBus eventBus;
    public LoadTracker requestHandler;
    /**
     * The tab shown last, 1 to 4; selectTab treats any value other than 1, 2 or 3 as the profile.
     */
    public int currentTab;
    public boolean activityReady;
    /**
     * When set, the next selectTab calls handleStartIntent.
     */
    public boolean pendingNavigate;
    /**
     * Set once by showStartScreen; it stops handleStartIntent from running twice and decides
     * whether selectTab leaves the navigation enabled.
     */
    public boolean initialized;

    public Subscription pendingSubscription;
    public Subscription categorySubscription;
    public Subscription searchSubscription;
    public Subscription inboxSubscription;
    public Subscription loginSubscription;

    /**
     * Shows the screen of the given tab and gives its icon the selected tint.
     */
    public final void selectTab(int tab) {
        currentTab = tab;
        // Every call casts mainView, so it must be an AbstractMainActivity before the first tab is
        // selected.
        AbstractMainActivity view = (AbstractMainActivity) mainView;
        ColorStateList selected = view.selectedIconTint;
        ColorStateList normal = view.defaultIconTint;
        // The four tint arguments follow the tab order search, favourites, inbox, profile; only
        // the selected tab gets selectedIconTint.
        switch (tab) {
            case 1:
                view.setBottomNavigationTints(selected, normal, normal, normal);
                view.showSearch();
                view.setToolbarVisible(false);
                view.setToolbarShadowVisible(false);
                break;
            case 2:
                view.setBottomNavigationTints(normal, selected, normal, normal);
                view.showFavorites(false);
                view.showFavoritesToolbar();
                break;
            case 3:
                view.setBottomNavigationTints(normal, normal, selected, normal);
                FragmentManager manager = view.getSupportFragmentManager();
                Fragment inboxFragment = manager.findFragmentByTag("screen_inbox");
                // An inbox fragment found under its tag is reused, and isNew tells replaceScreen
                // whether it was just created.
                boolean isNew = inboxFragment == null;
                if (isNew) {
                    inboxFragment = new InboxListFragment();
                }
                view.replaceScreen(inboxFragment, "screen_inbox", isNew);
                view.setToolbarVisible(true);
                view.setToolbarShadowVisible(true);
                break;
            default:
                view.setBottomNavigationTints(normal, normal, normal, selected);
                view.showProfile(null);
                view.setText(view.getString(R.string.title_profile));
                view.setToolbarVisible(true);
                view.setToolbarShadowVisible(true);
                break;
        }
        // Whatever the tab, the bottom navigation and the status bar are shown again.
        view.setBottomNavigationVisible(true);
        view.setStatusBarVisible(true);
        // A screen added for the first time disabled the navigation; after start-up it stays usable.
        view.setBottomNavigationEnabled(initialized);

        // The first shown tab makes the activity ready for a start intent that is waiting.
        activityReady = true;
        if (pendingNavigate) {
            handleStartIntent();
        }
    }

    public final void trackSearchResultPage() {
        tracker.trackScreen("Search Result");
    }

    /**
     * Ends the start-up state: the navigation is enabled and the current screen leaves its empty
     * state.
     */
    public final void showStartScreen() {
        // Set before the navigation is enabled; later selectTab calls read it to keep the
        // navigation usable.
        initialized = true;
        ((AbstractMainActivity) mainView).setBottomNavigationEnabled(true);
    }

    /**
     * Runs once start-up work is done: shows the start screen, then follows the start intent.
     */
    public final void handleStartIntent() {
        // Cleared before any other work, because handleIntent may call selectTab, which checks
        // this flag.
        pendingNavigate = false;
        if (initialized) {
            return;
        }
        // showStartScreen runs before handleIntent, so any selectTab that handleIntent triggers
        // already sees initialized and keeps the navigation enabled.
        showStartScreen();
        handleIntent(((IntentProvider) mainView).getIntent());
    }

    /**
     * Follows push data (messageType with adNumber or searchId, as handed on by the splash screen)
     * and the search extra of openSearch.
     * Also the saved searches action of the save snackbar (favorites_search) and a saved search of
     * the quick search (dbSearchId).
     */
    public final void handleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        AbstractMainActivity view = (AbstractMainActivity) mainView;
        String messageType = intent.getStringExtra("messageType");
        String adNumber = intent.getStringExtra("adNumber");
        // The order of checks matters: FBNOTIFY without an adNumber falls through and can still
        // match the searchPush or search extras below.
        if ("FBNOTIFY".equals(messageType) && !TextUtils.isEmpty(adNumber)) {
            // A push for an ad opens its detail page, marked as coming from a push.
            Intent adIntent = new Intent(view, AdDetailActivity.class);
            adIntent.putExtra("AdDetailActivity.adnumber", adNumber);
            adIntent.putExtra("AdDetailActivity.isComingFromPush", true);
            view.startActivity(adIntent);
        } else if ("AUTOPUSH".equals(messageType)) {
            Intent creditsIntent = new Intent(view, MyCreditsActivity.class);
            creditsIntent.putExtra("MyCreditsActivity.autopush", true);
            view.startActivity(creditsIntent);
        } else if ("INBOX".equals(messageType)) {
            // A tab already shown is not selected again.
            if (currentTab != 3) {
                selectTab(3);
            }
        } else if ("RMSEARCH".equals(messageType) || intent.getBooleanExtra("searchPush", false)
                || intent.getBooleanExtra("search", false)) {
            // A search agent push, the searchPush flag and the search flag all lead to the search
            // tab.
            if (currentTab != 1) {
                selectTab(1);
            }
            String searchId = intent.getStringExtra("searchId");
            // Long.valueOf needs a numeric searchId. The server search is fetched on the io
            // scheduler and opened on the main thread, and any error in the chain opens a null
            // search.
            if (!TextUtils.isEmpty(searchId)) {
                // A search agent's push names a saved search of the server.
                searchSubscription = Observable.just(Long.valueOf(searchId))
                        .flatMap(new DispatchingFunction(2, api))
                        .flatMap(new SavedSearchConverter(savedSearchService))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(savedSearch -> openSavedSearch((SavedSearchModel) savedSearch),
                                error -> openSavedSearch(null));
            }
        } else if (intent.getBooleanExtra("favorites_search", false)) {
            // The saved searches page of the favourites tab.
            view.showFavorites(true);
            // executePendingTransactions runs the favourites transaction now, so it is done before
            // selectTab(2) shows the tab.
            view.getSupportFragmentManager().executePendingTransactions();
            selectTab(2);
        } else if (intent.hasExtra("dbSearchId")) {
            // A saved search of the quick search, handed on as it is stored in the app.
            openSavedSearch((SavedSearchModel) intent.getParcelableExtra("dbSearchId"));
        }
        // Handled extras are dropped, so a recreated activity does not follow them again.
        intent.removeExtra("messageType");
        intent.removeExtra("searchPush");
        intent.removeExtra("search");
        intent.removeExtra("searchId");
        intent.removeExtra("favorites_search");
        intent.removeExtra("dbSearchId");
    }

    /**
     * Shows the results of a saved search on the search tab: the search screen takes it from the
     * sticky SavedSearchEvent. A null search tells that it could not be loaded.
     */
    public final void openSavedSearch(SavedSearchModel savedSearch) {
        if (currentTab != 1) {
            selectTab(1);
        }
        // A search screen created now drops older saved searches first, not this one.
        ((AbstractMainActivity) mainView).getSupportFragmentManager().executePendingTransactions();
        SearchResultsPresenter.SavedSearchEvent event = new SearchResultsPresenter.SavedSearchEvent();
        event.savedSearch = savedSearch;
        // postSticky keeps the event on the bus, so a search screen that registers after this call
        // still receives it.
        eventBus.postSticky(event);
    }

    /**
     * A saved search run from the saved searches page of the favourites.
     */
    public void onEventMainThread(SavedSearchOpenedEvent event) {
        openSavedSearch(event.model);
    }

    public final void openAdvertise() {
        AbstractMainActivity view = (AbstractMainActivity) mainView;
        view.startActivity(new Intent(view, AdvertiseActivity.class));
    }

    /**
     * Logs in again with the stored contact data, if any. Marks key 101 as done either way.
     */
    public final void loginAndLoad() {
        String param = session.getContactLastParam();
        // Without stored contact data there is nothing to log in with, so key 101 is marked at
        // once.
        if (TextUtils.isEmpty(param)) {
            requestHandler.markCompleted(101);
            return;
        }
        // The login uses the stored email and device id together with this param; results come
        // back on the main thread.
        loginSubscription = authService.authenticate(session.getContactLastEmail(), param, session.getDeviceId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AuthResult>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed login still completes key 101, so start-up goes on without a
                        // login.
                        requestHandler.markCompleted(101);
                    }

                    @Override
                    public void onNext(AuthResult authResult) {
                        requestHandler.markCompleted(101);
                    }
                });
    }

    /**
     * New messages that no open inbox screen took in show the badge on the inbox tab.
     */
    public void onEventMainThread(InboxBadgeEvent event) {
        ((AbstractMainActivity) mainView).setInboxBadgeEnabled(event.count > 0);
    }

    /**
     * An unread conversation opened (0) takes the badge away, a message for another one (1) shows it.
     */
    public void onEventMainThread(ConversationStateEvent event) {
        ((AbstractMainActivity) mainView).setInboxBadgeEnabled(event.state == 1);
    }

    /**
     * Stores the device id from GetDeviceId and goes on with the login. Without an id the app
     * cannot work: a dialog tells so and closes the main screen.
     */
    public void onEventMainThread(DeviceIdEvent event) {
        // Removed at once, so the same sticky result is not delivered again when a subscriber
        // registers later.
        eventBus.removeStickyEvent(event);
        AbstractMainActivity view = (AbstractMainActivity) mainView;
        // A failed result counts as no id.
        String deviceId = event.isFailed() ? null : event.result.getDeviceId();
        if (TextUtils.isEmpty(deviceId)) {
            // When the activity reports itself unsafe for a transaction, no dialog is shown;
            // either way key 100 stays open and no login starts.
            if (!view.isUnsafeForTransaction()) {
                new AlertDialog.Builder(view)
                        .setMessage(R.string.common_error_trylater_message)
                        .setPositiveButton(android.R.string.ok, new DialogDismissListener(view, 0))
                        .setCancelable(false)
                        .show();
            }
            return;
        }
        // The id is saved before key 100 is marked and the login starts, and apply makes it
        // readable in memory at once.
        session.getPreferences().edit().putString("deviceId", deviceId).apply();
        requestHandler.markCompleted(100);
        loginAndLoad();
    }
}
