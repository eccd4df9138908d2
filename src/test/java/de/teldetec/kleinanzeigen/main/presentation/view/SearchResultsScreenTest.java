/*
 * Tests the search results screen inside MainActivity end to end against the stub server. Each
 * test sets search preferences, puts data on the server, opens the activity, and then acts as the
 * system: for each load the screen requests, it builds LoadListDataService and waits until the
 * screen's search state has stopped loading. The event bus singleton is reset before each test and
 * the activity is destroyed after it, so screens from earlier tests ignore later events. Helpers
 * lay lists out at a fixed 480 by 800 pixels, because a RecyclerView binds view holders only after
 * measure and layout, and reach private listeners by reflection. Later tests cover the filter
 * screen, the category picker, saved searches, a push and the login screen.
 */
package de.teldetec.kleinanzeigen.main.presentation.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

import account.UserCredentials;
import androidx.fragment.app.Fragment;
import de.teldetec.flavor.launcher.presentation.view.activity.SplashActivity;
import de.teldetec.kleinanzeigen.data.persistence.model.SavedSearchModel;
import de.teldetec.kleinanzeigen.myads.presentation.view.fragment.MyAdsFlowTest;
import de.teldetec.kleinanzeigen.savedsearches.presentation.view.fragment.SavedSearchesFragment;
import de.teldetec.kleinanzeigen.service.BackgroundActionsService;
import di.AppComponentHolder;
import kc.SavedSearch;
import org.json.JSONArray;
import org.json.JSONObject;
import app.ad.CategoryItemHolder;
import app.ad.ExploreCategoryAdapter;
import app.navigation2.SearchResultsPresenter;
import app.search3.SearchResultsScreen;
import at.laendleanzeiger.kleinanzeigen.R;
import de.teldetec.flavor.main.presentation.view.MainActivity;
import de.teldetec.kleinanzeigen.data.webservice.entity.ad.AdResult;
import de.teldetec.kleinanzeigen.data.webservice.entity.category.Category;
import de.teldetec.kleinanzeigen.search.presentation.view.activity.SearchFilterActivity;
import de.teldetec.kleinanzeigen.service.LoadListDataService;
import de.teldetec.kleinanzeigen.service.LocateUserService;
import de.teldetec.kleinanzeigen.ui.activity.CategoryActivity;
import de.greenrobot.event.EventBus;
import de.teldetec.kleinanzeigen.login.presentation.view.activity.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowGeocoder;

import permissions.PermissionHelper;

import stubserver.StubServer;
import at.laendleanzeiger.kleinanzeigen.MainLooper;

/**
 * The search results screen inside MainActivity, loading its ads from the stub server through
 * LoadListDataService. The screen asks for its first page as it opens. Robolectric records started
 * services instead of running them, so the tests run each recorded start of LoadListDataService the
 * way the system would.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchResultsScreenTest {

    /**
     * Shared by the whole class; insertAd sends its requests to this server's base URL.
     */
    private static StubServer server;

    /**
     * The screen of the current activity. It must be looked up again whenever openScreen or a
     * recreate builds the fragment anew, because runLoad and the helpers read it.
     */
    private AbstractSearchResultsFragment screen;
    /**
     * Null until openScreen. tearDown destroys whatever is left here, so a test that destroys the
     * activity itself sets this back to null.
     */
    private ActivityController<MainActivity> controller;

    @BeforeClass
    public static void startServer() {
        server = StubServer.start();
    }

    @Before
    public void setUp() throws Exception {
        // A fresh default event bus: screens that other test classes left open stay on the old one
        // and do not answer this screen's events.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        // EventBus.getDefault builds a new instance when this private static field is null. The
        // next call therefore returns a bus with no subscribers, and sticky events of an earlier
        // test are dropped with the old bus.
        bus.set(null, null);
        // A known device and a search over the whole country, newest first, without filters.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("deviceId", "search-test-device")
                .putBoolean("searchWholeCountry", true)
                .putInt("searchSorting", 1)
                .commit();
    }

    /** Closes the screen, so its presenter leaves the shared event bus before the next test. */
    @After
    public void tearDown() {
        if (controller != null) {
            // Pause, stop and destroy, in this lifecycle order, as the system would close the
            // activity. The idle pass then runs the work posted during teardown before the next
            // test starts.
            controller.pause().stop().destroy();
            idle();
        }
    }

    private static void setPreference(String key, String value) {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString(key, value).commit();
    }

    /** Inserts an ad on the stub server the way a seller would, through its InsertAd call. */
    private static void insertAd(String headline, String text) throws Exception {
        // Headline and text are URL-encoded because they hold spaces and umlauts; the other
        // parameters are the same for every inserted ad.
        String query = "headline=" + URLEncoder.encode(headline, "UTF-8")
                + "&text=" + URLEncoder.encode(text, "UTF-8")
                + "&placeid=402&cityid=1&price=10&application=laendle&output=json";
        HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + "/InsertAd?" + query).openConnection();
        // Reading the body to its end completes the request before the status is checked.
        try (InputStream in = connection.getInputStream()) {
            while (in.read() != -1) {
                // drain
            }
        }
        assertEquals(200, connection.getResponseCode());
    }

    private static void idle() {
        // Runs the main looper tasks that are due now. Tasks posted with a delay stay pending,
        // which is why some tests use idleFor instead.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds; answers arrive on io threads. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        MainLooper.waitFor(condition, 200, 25);
    }

    private void openScreen() {
        openScreen(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    /** Opens MainActivity with this intent; the one open before is closed, as CLEAR_TOP does. */
    private void openScreen(Intent intent) {
        if (controller != null) {
            // The previous activity's presenter leaves the event bus here, so only the new screen
            // answers the load events.
            controller.pause().stop().destroy();
        }
        // The screen asks for its first page while setup() takes the activity to resumed, so that
        // request is already recorded when this returns.
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        MainActivity activity = controller.get();
        // Finishes the fragment transactions posted during setup, so the search fragment can be
        // found by its tag.
        idle();
        // The cast also checks that the search tab holds a SearchResultsScreen.
        screen = (SearchResultsScreen) activity.getSupportFragmentManager().findFragmentByTag("screen_search");
        assertNotNull(screen);
    }

    /** The next start of LoadListDataService that the screen asked for, or null. */
    private static Intent nextLoadRequest() {
        Intent intent;
        // Each call consumes the oldest recorded service start. Starts of other services met on
        // the way are dropped and cannot be read later.
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (LoadListDataService.class.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        return null;
    }

    /** The last start of LoadListDataService that the screen asked for, or null. */
    private static Intent lastLoadRequest() {
        Intent last = null;
        // Drains every pending load start and keeps the newest. Flows that request several loads,
        // such as a recreate or a saved search run, need only the last one.
        for (Intent next; (next = nextLoadRequest()) != null; ) {
            last = next;
        }
        return last;
    }

    /** Runs one requested page load and waits until the screen has handled its answer. */
    private void runLoad(Intent request) throws InterruptedException {
        assertNotNull("the screen asked for no page", request);
        // Builds the service with the recorded intent and delivers one start command, as the
        // system would.
        Robolectric.buildService(LoadListDataService.class, request).create().startCommand(0, 1);
        // The answer arrives on another thread and is handled on the main looper, so waitFor keeps
        // running the looper until loading turns false. The loading flag is read through screen,
        // so after a recreate that field must point at the new fragment first.
        waitFor(() -> !screen.component.searchState.loading);
    }

    private void pullToRefresh() throws Exception {
        // Calls the listener directly, as a pull past the threshold would, without simulating
        // touches.
        refreshListener(screen.swipeRefreshLayout).onRefresh();
        idle();
    }

    private static SwipeRefreshLayout.OnRefreshListener refreshListener(SwipeRefreshLayout swipe) throws Exception {
        // The listener the screen gave SwipeRefreshLayout is held in this private field.
        Field field = SwipeRefreshLayout.class.getDeclaredField("mListener");
        field.setAccessible(true);
        return (SwipeRefreshLayout.OnRefreshListener) field.get(swipe);
    }

    private List<String> shownHeadlines() {
        List<String> headlines = new ArrayList<>();
        // Reads the adapter's ads in their order, without the header rows.
        for (AdResult ad : screen.adapter.ads) {
            headlines.add(ad.getHeadline());
        }
        return headlines;
    }

    private void scrollToEnd() {
        RecyclerView list = screen.recyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        // scrollToPosition only records the target and requests a layout.
        list.scrollToPosition(screen.adapter.getItemCount() - 1);
        // The second measure and layout place the last rows, which is the state the screen's
        // end-of-list check sees.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        // Runs the work posted by the scroll, so a next-page request is recorded before the caller
        // looks for it.
        idle();
    }

    /** Lays the list out as a phone screen would, so its rows are bound to view holders. */
    private void layOut() {
        RecyclerView list = screen.recyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        idle();
    }

    /** The list's row at this adapter position, laid out and bound. */
    private View row(int position) {
        layOut();
        // Only rows placed inside the 800 pixel height have a view holder; a position further down
        // yields null.
        return screen.recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the filter button of the tools row and opens the filter screen it asks for. */
    private SearchFilterActivity openFilter() {
        row(screen.adapter.toolsIndex).findViewById(R.id.explore_set_filter_button).performClick();
        // The tap only records the start of the filter activity, so the test builds that activity
        // from the recorded intent itself.
        Intent filterIntent = shadowOf(controller.get()).getNextStartedActivity();
        return Robolectric.buildActivity(SearchFilterActivity.class, filterIntent).setup().get();
    }

    /** Taps the category of this name in the picker's list. */
    private static void tapCategory(CategoryActivity picker, String name) {
        RecyclerView list = picker.findViewById(R.id.activity_cat_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        // Only the rows laid out inside the 800 pixel window are searched, so the name must belong
        // to a visible row. Every matching row is clicked.
        for (int i = 0; i < list.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = list.getChildViewHolder(list.getChildAt(i));
            if (holder instanceof CategoryItemHolder && name.contentEquals(((CategoryItemHolder) holder).nameView.getText())) {
                ((CategoryItemHolder) holder).rootView.performClick();
            }
        }
    }

    private static List<String> categoryNames(CategoryActivity picker) {
        List<String> names = new ArrayList<>();
        // Names in the adapter's order, which includes the all-in entry the picker puts before the
        // subcategories.
        for (Category category : picker.adapter.categoryItems) {
            names.add(category.getCatName());
        }
        return names;
    }

    /** Saves a search of the signed-in user on the server, as the save dialog does; its id. */
    private static long saveSearch(UserCredentials user, String name, String query) throws Exception {
        // A search with this name and keyword, plus fixed category, radius, deal type and sorting
        // values.
        JSONObject search = new JSONObject().put("name", name).put("search", query).put("catid", "0")
                .put("radius", 999999999).put("dealtype", "OFWA").put("sorting", "datetime_desc");
        // elmId is stored as a string but sent as a number. The device id matches the deviceId
        // preference set in setUp.
        JSONObject data = new JSONObject().put("elmID", Long.parseLong(user.elmId)).put("securityKey", user.securityKey)
                .put("deviceID", "search-test-device").put("searches", new JSONArray().put(search));
        // The call returns synchronously. The only search sent comes back as the first entry, with
        // its id as a string.
        return Long.parseLong(AppComponentHolder.instance.component.api().rememberSearchSave(data.toString())
                .serviceResult.rememberSearchSave.rememberSearch.get(0).searchId);
    }

    /** Goes to the favourites tab, turns to its saved searches page and waits for the rows. */
    private SavedSearchesFragment openSavedSearches(int rows) throws InterruptedException {
        // Taps the bottom navigation item as a user would; the idle pass adds the favourites
        // fragment under its tag.
        controller.get().findViewById(R.id.bottom_navigation_favorites).performClick();
        idle();
        FavoritesFragment favorites = (FavoritesFragment) controller.get().getSupportFragmentManager()
                .findFragmentByTag("screen_favorites");
        // Turning the pager makes its adapter create the saved searches page as a child of the
        // favourites fragment.
        favorites.viewPager.setCurrentItem(FavoritesFragment.PAGE_SEARCHES);
        idle();
        SavedSearchesFragment page = null;
        for (Fragment child : favorites.getChildFragmentManager().getFragments()) {
            if (child instanceof SavedSearchesFragment) {
                page = (SavedSearchesFragment) child;
            }
        }
        // A final copy so the lambda below can read it.
        SavedSearchesFragment found = page;
        // The page loads its rows from the server. Waiting for the expected count ensures the list
        // is complete before any row is tapped.
        waitFor(() -> found.adapter.searches.size() == rows);
        RecyclerView list = found.getView().findViewById(R.id.saved_searches_list);
        // Lays the list out so its rows have view holders that tapSavedSearch can find.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return found;
    }

    /** Taps a button of the saved search row with this name. */
    private static void tapSavedSearch(SavedSearchesFragment page, String name, int button) {
        RecyclerView list = page.getView().findViewById(R.id.saved_searches_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        // If several rows share the name, the last one is used. The name must be present in the
        // list.
        int position = -1;
        for (int i = 0; i < page.adapter.searches.size(); i++) {
            if (name.equals(page.adapter.searches.get(i).name)) {
                position = i;
            }
        }
        // button is a view id inside the row, such as the run or delete button.
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(button).performClick();
        idle();
    }

    private static long selectedSavedSearch() {
        // The id the app stored for the saved search chosen from the server, or -1 when none is
        // stored.
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .getLong("selectedSavedSearchServer", -1L);
    }

    /** Opens the sort popup of the tools row, taps the option with this caption and loads page 1. */
    private void sortBy(String caption) throws Exception {
        // The sort button opens a popup window, which Robolectric keeps as the latest popup of the
        // application.
        row(screen.adapter.toolsIndex).findViewById(R.id.explore_sort_price_button).performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // AT_MOST lets the popup take its natural height, up to 800 pixels. It is then laid out at
        // that height so its option rows exist as children.
        popup.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        popup.layout(0, 0, 480, popup.getMeasuredHeight());
        RecyclerView options = popup.findViewById(R.id.selector_popup_list);
        for (int i = 0; i < options.getChildCount(); i++) {
            View row = options.getChildAt(i);
            if (caption.equals(((TextView) row.findViewById(R.id.row_selector_popup_caption)).getText().toString())) {
                // The click goes to the row's background view; every row whose caption matches is
                // clicked.
                row.findViewById(R.id.row_selector_popup_background).performClick();
            }
        }
        // runLoad returns only after the re-sorted answer is handled, so the caller can read the
        // headlines right away.
        runLoad(nextLoadRequest());
    }

    @Test
    public void adsFromTheServerAppearInTheList() throws Exception {
        // The keyword occurs in the text but not in the headline, so the match comes from the
        // description.
        insertAd("Holzschlitten Rodel", "Rodelschlitten aus Buche, kaum benutzt.");
        setPreference("lastQuery", "Rodelschlitten");
        openScreen();

        // The request the screen made while it opened.
        runLoad(nextLoadRequest());

        assertEquals(1, screen.adapter.ads.size());
        assertEquals("Holzschlitten Rodel", screen.adapter.ads.get(0).getHeadline());
        // The row is really bound: the ad is one of the adapter's rows after the header rows.
        assertEquals(screen.adapter.headerCount + 1, screen.adapter.getItemCount());
        assertEquals(View.GONE, screen.noResultsView.getVisibility());
        assertFalse(screen.swipeRefreshLayout.isRefreshing());
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPageAndStopsAtTheLast() throws Exception {
        openFirstOfTwoPages("Sammlermünze", "Eine Sammlermünze aus der Vitrine.");
        // Set from the first answer: 25 hits are more than one page of 20.
        assertTrue(screen.component.searchState.hasMore);

        // Reaching the last row makes the screen request the next page, passed as the page extra.
        scrollToEnd();
        Intent secondPage = nextLoadRequest();
        assertNotNull(secondPage);
        assertEquals(2, secondPage.getIntExtra("page", 0));
        runLoad(secondPage);
        assertEquals(25, screen.adapter.ads.size());
        // A set counts each distinct headline once. Twenty-five names show that page 2 added the
        // five missing ads without repeating any from page 1.
        assertEquals(25, new HashSet<>(shownHeadlines()).size());
        // 25 hits fit into two pages of 20, so there is no third page to ask for.
        assertFalse(screen.component.searchState.hasMore);

        scrollToEnd();
        // With hasMore false, reaching the end records no further service start.
        assertNull(nextLoadRequest());
    }

    /** 25 ads of one kind on the server; the screen searches them and shows the first page of 20. */
    private void openFirstOfTwoPages(String kind, String description) throws Exception {
        // Numbering 1 to 25 keeps every headline distinct for the duplicate check.
        for (int i = 1; i <= 25; i++) {
            insertAd(kind + " Nummer " + i, description);
        }
        setPreference("lastQuery", kind);
        openScreen();
        runLoad(nextLoadRequest());
        assertEquals(20, screen.adapter.ads.size());
    }

    @Test
    public void afterAFailedNextPageScrollingAsksForThatPageAgain() throws Exception {
        openFirstOfTwoPages("Zinnfigur", "Eine Zinnfigur aus der Sammlung.");

        // The next page fails, as on a server error: the service answers without a result.
        scrollToEnd();
        assertEquals(2, nextLoadRequest().getIntExtra("page", 0));
        // An AdsLoadedEvent with no result, posted sticky on the bus, is handled by the screen as
        // the answer for the page it is waiting on.
        EventBus.getDefault().postSticky(new SearchResultsPresenter.AdsLoadedEvent());
        // Waiting until loading turns false ensures the failed answer was handled before the next
        // scroll.
        waitFor(() -> !screen.component.searchState.loading);

        scrollToEnd();
        // The page number did not advance, so the failed page 2 is requested again.
        assertEquals(2, nextLoadRequest().getIntExtra("page", 0));
    }

    @Test
    public void pullToRefreshLoadsTheListAgain() throws Exception {
        insertAd("Vogelhaus aus Lärche", "Ein Futterhaus für den Winter.");
        setPreference("lastQuery", "Futterhaus");
        openScreen();
        runLoad(nextLoadRequest());
        assertEquals(1, screen.adapter.ads.size());

        // A second ad of the same kind appears on the server; the reload shows both from page 1.
        insertAd("Vogelhaus mit Dach", "Noch ein Futterhaus, frisch gestrichen.");
        pullToRefresh();
        Intent reload = nextLoadRequest();
        assertEquals(1, reload.getIntExtra("page", 0));
        // The pull empties the list at once and asks for page 1; the ads come back only with the
        // answer.
        assertTrue(screen.adapter.ads.isEmpty());
        runLoad(reload);

        Set<String> headlines = new HashSet<>(shownHeadlines());
        // Both ads are in the reloaded list, so the reload really reached the server.
        assertEquals(2, headlines.size());
        assertTrue(headlines.contains("Vogelhaus mit Dach"));
    }

    @Test
    public void aRecreatedScreenStillLoadsTheListAgainOnAPull() throws Exception {
        setPreference("lastQuery", "Futterhaus");
        openScreen();
        runLoad(nextLoadRequest());

        // The screen is built again, as after turning the device.
        controller.recreate();
        idle();
        // After recreate the old fragment is gone, so screen must point at the rebuilt one before
        // pullToRefresh and runLoad use it.
        screen = (SearchResultsScreen) controller.get().getSupportFragmentManager().findFragmentByTag("screen_search");
        // Drops every load requested while the screen was rebuilt, so the next request found is
        // the one the pull makes.
        lastLoadRequest();
        pullToRefresh();
        assertEquals(1, nextLoadRequest().getIntExtra("page", 0));
    }

    /** Signed out, saving the search opens the login screen, which covers this one; the user logs in there. */
    private void logInFromTheSaveButton() throws Exception {
        openScreen();
        // Signed out, the save button starts LoginActivity; Robolectric records the start instead
        // of showing it.
        screen.searchSaveButton.performClick();
        Intent login = shadowOf(controller.get()).getNextStartedActivity();
        // Pause and stop put the main activity in the background, as a login screen covering it
        // would.
        controller.pause().stop();
        LoginActivity loginScreen = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        ((TextView) loginScreen.findViewById(R.id.login_text_edit_email)).setText(StubServer.USER_EMAIL);
        ((TextView) loginScreen.findViewById(R.id.login_text_edit_password)).setText(StubServer.USER_PASSWORD);
        loginScreen.findViewById(R.id.login_button_sign_in_email).performClick();
        // The login activity finishes itself once the login has succeeded.
        waitFor(loginScreen::isFinishing);
    }

    @Test
    public void aSaveDialogAskedForByALoginWhileTheScreenIsAwayShowsOnReturn() throws Exception {
        logInFromTheSaveButton();
        // 300 ms of looper time lets the delayed dialog request run while the activity is still
        // stopped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // Restart and resume bring the activity back; the dialog fragment must then have been
        // added under its tag.
        controller.restart().resume();
        idle();

        assertNotNull(controller.get().getSupportFragmentManager().findFragmentByTag("EnterSavedSearchNameDialog"));
    }

    @Test
    public void aSaveDialogAskedForByALoginIsDroppedWhenTheScreenClosesFirst() throws Exception {
        logInFromTheSaveButton();
        // The activity is destroyed before the delay runs.
        controller.destroy();
        // Cleared so tearDown does not take the destroyed activity through its lifecycle again.
        controller = null;
        // The delayed dialog finds no screen any more and is not shown; nothing fails.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    @Test
    public void anEmptyResultShowsTheNoResultsView() throws Exception {
        // A keyword that no stub ad contains.
        setPreference("lastQuery", "Unauffindbarerbegriff");
        openScreen();

        runLoad(nextLoadRequest());

        assertTrue(screen.adapter.ads.isEmpty());
        assertEquals(View.VISIBLE, screen.noResultsView.getVisibility());
        // With a keyword that found nothing, the list offers the keyword reset row (type 2).
        assertTrue(screen.adapter.showResetKeywordAlt);
    }

    @Test
    public void theChosenCategoryIsSentWithTheSearch() throws Exception {
        // Category 51_5101 holds the four bicycle ads of the stub data.
        setPreference("lastQuery", "");
        // An empty keyword searches by the category alone.
        setPreference("lastChosenCategoryPathno", "51_5101");
        openScreen();

        runLoad(nextLoadRequest());

        Set<String> headlines = new HashSet<>(shownHeadlines());
        // All four bicycles and nothing from other categories, such as the laptop.
        assertEquals(4, headlines.size());
        assertTrue(headlines.contains("Mountainbike 29 Zoll"));
        assertTrue(headlines.contains("Suche Kinderfahrrad 20 Zoll"));
        assertFalse(headlines.contains("Laptop 15 Zoll"));
    }

    @Test
    public void fewHitsSuggestTheNextLargerRadius() throws Exception {
        insertAd("Alter Leiterwagen", "Leiterwagen aus Holz.");
        setPreference("lastQuery", "Leiterwagen");
        // Searches around a place instead of the whole country, within a 25 km radius.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("searchWholeCountry", false)
                .putInt("searchRadius", 25)
                .commit();
        openScreen();

        runLoad(nextLoadRequest());

        assertEquals(1, screen.adapter.ads.size());
        // Up to 3 hits around a place suggest the next radius step: 25 km becomes 50 km.
        assertTrue(screen.adapter.showResetFilter);
        // searchState.value holds the suggested radius.
        assertEquals(50, screen.adapter.searchState.value);
    }

    @Test
    public void eachSortOptionOfThePopupReordersTheResults() throws Exception {
        // The four bicycles, searched around Feldkirch (one there, three in Lustenau), newest first.
        setPreference("lastQuery", "");
        // The coordinates set the centre for sorting by distance; the 500 km radius keeps all four
        // bicycles in the results.
        setPreference("lastChosenCategoryPathno", "51_5101");
        setPreference("searchVtlat", "4723780");
        setPreference("searchVtlong", "959800");
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("searchWholeCountry", false).putInt("searchRadius", 500).commit();
        openScreen();
        runLoad(nextLoadRequest());
        String mountain = "Mountainbike 29 Zoll", ebike = "E-Bike Citybike", small = "Kinderfahrrad 16 Zoll",
                wanted = "Suche Kinderfahrrad 20 Zoll";
        // The first answer uses the sorting stored in setUp, newest first.
        assertEquals(Arrays.asList(mountain, ebike, small, wanted), shownHeadlines());

        // Each sortBy reloads with the chosen order. The last one returns to newest first and must
        // restore the starting order.
        sortBy("Preis aufsteigend");
        assertEquals(Arrays.asList(wanted, small, mountain, ebike), shownHeadlines());
        sortBy("Preis absteigend");
        assertEquals(Arrays.asList(ebike, mountain, small, wanted), shownHeadlines());
        sortBy("Entfernung");
        assertEquals(Arrays.asList(wanted, mountain, ebike, small), shownHeadlines());
        sortBy("Neueste");
        assertEquals(Arrays.asList(mountain, ebike, small, wanted), shownHeadlines());
    }

    @Test
    public void clearingTheKeywordLeavesTheEmptyStateForTheResults() throws Exception {
        setPreference("lastQuery", "Unauffindbarerbegriff");
        openScreen();
        runLoad(nextLoadRequest());
        layOut();
        assertTrue(screen.adapter.showResetKeywordAlt);

        // Clearing the keyword starts a new search, and with it a new load request.
        screen.clearKeywordButton.performClick();
        layOut();
        runLoad(nextLoadRequest());
        layOut();

        assertFalse(screen.adapter.ads.isEmpty());
        assertEquals(View.GONE, screen.noResultsView.getVisibility());
        // The layout manager counts the same rows as the adapter, showing the list picked up the
        // change from the empty state to the results.
        assertEquals(screen.adapter.getItemCount(), screen.recyclerView.getLayoutManager().getItemCount());
    }

    @Test
    public void locateMeSearchesAroundTheUsersPosition() throws Exception {
        // The phone stands in Dornbirn: the platform has a fix, but no Play services and no
        // geocoder.
        ShadowGeocoder.setIsPresent(false);
        // The fix is stamped with the current time and becomes the last known GPS location of the
        // shadow LocationManager.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(47.4125);
        fix.setLongitude(9.7417);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        // All ads of the country, the dearest first: the guitar in Innsbruck is on the first page.
        setPreference("lastQuery", "");
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putInt("searchSorting", 2).commit();
        openScreen();
        runLoad(nextLoadRequest());
        assertTrue(shownHeadlines().contains("Gitarre mit Koffer"));

        // The location row of the list: the user taps it and grants the permission.
        row(screen.adapter.promoIndex).findViewById(R.id.search_list_location_request_promo_button).performClick();
        // Robolectric shows no permission dialog, so the test grants the requested permissions
        // itself and delivers the result to the activity.
        String[] asked = shadowOf(controller.get()).getLastRequestedPermission().requestedPermissions;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        controller.get().onRequestPermissionsResult(PermissionHelper.REQUEST_CODE, asked,
                new int[] {PackageManager.PERMISSION_GRANTED});
        // Granting makes the screen start LocateUserService, which is recorded and then run by the
        // test like the load service.
        Intent locate = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(LocateUserService.class.getName(), locate.getComponent().getClassName());
        Robolectric.buildService(LocateUserService.class, locate).create().startCommand(0, 1);
        // Waits until the service has stored the place it found for the position.
        waitFor(() -> "Dornbirn".equals(PreferenceManager.getDefaultSharedPreferences(
                RuntimeEnvironment.getApplication()).getString("searchCityName", "")));
        // The nearest place of the position, not one across the lake.
        assertEquals("Dornbirn", PreferenceManager.getDefaultSharedPreferences(
                RuntimeEnvironment.getApplication()).getString("searchCityName", ""));
        // The new place makes the screen request another load.
        runLoad(nextLoadRequest());

        // Within 50 km of Dornbirn: its own ads, not the guitar in Innsbruck.
        assertTrue(shownHeadlines().contains("Laptop 15 Zoll"));
        assertFalse(shownHeadlines().contains("Gitarre mit Koffer"));
    }

    @Test
    public void theFilterOnlyWithImagesIsKeptForTheSearch() throws Exception {
        setPreference("lastQuery", "");
        setPreference("lastChosenCategoryPathno", "51_5101");
        openScreen();
        runLoad(nextLoadRequest());
        assertEquals(4, screen.adapter.ads.size());

        SearchFilterActivity filter = openFilter();
        filter.findViewById(R.id.fragment_search_filter_only_ads_with_images_button).performClick();
        // The start button starts MainActivity with the chosen filter; openScreen replaces the
        // open activity with that intent.
        filter.findViewById(R.id.fragment_search_filter_start_button).performClick();

        openScreen(shadowOf(filter).getNextStartedActivity());
        runLoad(nextLoadRequest());
        // Of the four bicycles only the mountain bike has a photo.
        assertEquals(Arrays.asList("Mountainbike 29 Zoll"), shownHeadlines());
    }

    @Test
    public void aCategoryCircleFindsTheAdsOfItsCategory() throws Exception {
        setPreference("lastQuery", "");
        openScreen();
        runLoad(nextLoadRequest());

        // The categories row is itself a RecyclerView of category circles.
        RecyclerView circles = (RecyclerView) row(screen.adapter.categoriesIndex);
        // Only circles laid out within the row are checked, and every one named Tiermarkt is
        // clicked.
        for (int i = 0; i < circles.getChildCount(); i++) {
            ExploreCategoryAdapter.ExploreCategoryHolder circle =
                    (ExploreCategoryAdapter.ExploreCategoryHolder) circles.getChildViewHolder(circles.getChildAt(i));
            if ("Tiermarkt".contentEquals(circle.textView.getText())) {
                circle.rootView.performClick();
            }
        }
        // 100 ms of looper time lets the work posted after the tap run, so the new load has been
        // requested before it is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        runLoad(nextLoadRequest());

        assertEquals(Arrays.asList("Kratzbaum für Katzen"), shownHeadlines());
    }

    @Test
    public void theCategoryPickerOpensTheSubCategoriesOfAMainCategory() throws Exception {
        openScreen();
        runLoad(nextLoadRequest());
        SearchFilterActivity filter = openFilter();
        // The category button of the filter screen starts CategoryActivity, which is built from
        // the recorded intent.
        filter.findViewById(R.id.fragment_search_filter_category_button).performClick();
        CategoryActivity picker = Robolectric.buildActivity(CategoryActivity.class,
                shadowOf(filter).getNextStartedActivity()).setup().get();
        // The picker loads its categories first, so the test waits until a main category is
        // listed.
        waitFor(() -> categoryNames(picker).contains("Automarkt"));

        tapCategory(picker, "Automarkt");
        waitFor(() -> categoryNames(picker).contains("Gebrauchtwagen"));
        // A main category with subcategories keeps the picker open and shows an all-in entry
        // followed by its subcategories.
        assertFalse(picker.isFinishing());
        assertEquals(Arrays.asList(picker.getString(R.string.category_choose_all_in_format, "Automarkt"),
                "Gebrauchtwagen", "Autozubehör"), categoryNames(picker));

        tapCategory(picker, "Gebrauchtwagen");
        // A category without subcategories ends the picker and returns the chosen category as its
        // result.
        assertTrue(picker.isFinishing());
        Category chosen = shadowOf(picker).getResultIntent().getParcelableExtra("CategoryActivity.category");
        assertEquals("82_8201", chosen.getCatPathNo());
    }

    @Test
    public void runningASavedSearchShowsItsResultsOnTheSearchTab() throws Exception {
        // Logs in through the API, without the login screen, to get the credentials used for
        // saving.
        UserCredentials user = MyAdsFlowTest.login(AppComponentHolder.instance.component,
                StubServer.USER_EMAIL, StubServer.USER_PASSWORD);
        long id = saveSearch(user, "Kinderräder", "Kinderfahrrad");
        openScreen();
        runLoad(nextLoadRequest());

        tapSavedSearch(openSavedSearches(1), "Kinderräder", R.id.row_saved_search_btn);

        // Running the search switched the main screen to the search tab.
        assertEquals(1, ((AbstractMainActivity) controller.get()).presenter.currentTab);
        // Only the newest request is run; the earlier ones are dropped.
        runLoad(lastLoadRequest());
        assertEquals(new HashSet<>(Arrays.asList("Suche Kinderfahrrad 20 Zoll", "Kinderfahrrad 16 Zoll")),
                new HashSet<>(shownHeadlines()));
        // The app remembers which server search was run.
        assertEquals(id, selectedSavedSearch());
    }

    @Test
    public void aDeletedSavedSearchLeavesTheServerAndUndoKeepsIt() throws Exception {
        UserCredentials user = MyAdsFlowTest.login(AppComponentHolder.instance.component,
                StubServer.SELLER_EMAIL, StubServer.SELLER_PASSWORD);
        long kept = saveSearch(user, "Fernseher", "Fernseher");
        saveSearch(user, "Gitarren", "Gitarre");
        openScreen();
        runLoad(nextLoadRequest());
        // Waits until both saved searches are shown.
        SavedSearchesFragment page = openSavedSearches(2);

        // Deleting the older search and taking it back keeps both.
        tapSavedSearch(page, "Fernseher", R.id.row_saved_search_delete_btn);
        // The deleted row leaves the adapter at once, so only the other row remains.
        assertEquals("Gitarren", page.adapter.searches.get(0).name);
        assertEquals(1, page.adapter.searches.size());
        // The undo action of the snackbar puts the deleted row back.
        page.deleteSnackbar.getView().findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        idle();
        assertEquals(2, page.adapter.searches.size());

        // Deleting the newer one and leaving the page sends the delete.
        tapSavedSearch(page, "Gitarren", R.id.row_saved_search_delete_btn);
        // Leaving for the search tab makes the app start BackgroundActionsService to send the
        // pending delete.
        controller.get().findViewById(R.id.bottom_navigation_search).performClick();
        idle();
        Intent delete;
        // Skips other recorded starts, such as load requests, until the delete's start is reached.
        do {
            delete = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (!BackgroundActionsService.class.getName().equals(delete.getComponent().getClassName()));
        // Calls onHandleIntent on the test thread, so the delete has finished before the server is
        // asked.
        Robolectric.buildService(BackgroundActionsService.class, delete).create().get().onHandleIntent(delete);

        // Asks the server directly for the first 20 searches of this user and device.
        List<SavedSearch> left = AppComponentHolder.instance.component.api()
                .rememberSearchGetAsync(user.elmId, user.securityKey, "search-test-device", 0, 20)
                .toBlocking().first().serviceResult.remSearchResultSet.remSearches;
        assertEquals(1, left.size());
        assertEquals(Long.valueOf(kept), left.get(0).searchId);
    }

    @Test
    public void aPullToRefreshWhileTheSavedSearchesLoadShowsEachOnce() throws Exception {
        UserCredentials user = MyAdsFlowTest.login(AppComponentHolder.instance.component,
                StubServer.USER_EMAIL, StubServer.USER_PASSWORD);
        saveSearch(user, "Schlitten", "Schlitten");
        // Counts what the server holds for this user, including searches saved by earlier tests,
        // so the check does not depend on test order.
        int saved = AppComponentHolder.instance.component.api()
                .rememberSearchGetAsync(user.elmId, user.securityKey, "search-test-device", 0, 20)
                .toBlocking().first().serviceResult.remSearchResultSet.remSearches.size();
        openScreen();
        runLoad(nextLoadRequest());
        SavedSearchesFragment page = openSavedSearches(saved);

        // The user pulls again while the list of the first pull is still loading.
        SwipeRefreshLayout.OnRefreshListener pull = refreshListener(page.getView().findViewById(R.id.saved_searches_swipe));
        pull.onRefresh();
        // The second pull comes before the first one's answer has been handled.
        pull.onRefresh();
        // Waits until at least every saved search is shown.
        waitFor(() -> page.adapter.searches.size() >= saved);
        // A short extra wait gives any duplicate rows from the second pull time to arrive before
        // the count is checked.
        MainLooper.waitFor(() -> page.adapter.searches.size() > saved, 40, 25);

        assertEquals(saved, page.adapter.searches.size());
    }

    @Test
    public void aSearchAgentPushOpensTheResultsOfItsSavedSearch() throws Exception {
        UserCredentials user = MyAdsFlowTest.login(AppComponentHolder.instance.component,
                "shop@example.com", "laden2024");
        long id = saveSearch(user, "Stadträder", "Citybike");
        Intent push = new Intent(Intent.ACTION_MAIN);
        push.putExtra("messageType", "RMSEARCH");
        // The id is passed as a string, next to the message type the splash screen reads.
        push.putExtra("searchId", String.valueOf(id));
        // create() is enough for the splash to start MainActivity, which Robolectric records for
        // openScreen.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, push).create().get();

        openScreen(shadowOf(splash).getNextStartedActivity());
        // The saved search from the push is chosen once its id has been stored.
        waitFor(() -> selectedSavedSearch() == id);
        runLoad(lastLoadRequest());

        assertEquals(Arrays.asList("E-Bike Citybike"), shownHeadlines());
    }

    @Test
    public void theSavedSearchesActionOfTheSaveSnackbarOpensTheSavedSearches() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        // This extra makes MainActivity open the favourites tab on its saved searches page.
        intent.putExtra("favorites_search", true);
        openScreen(intent);

        assertEquals(2, ((AbstractMainActivity) controller.get()).presenter.currentTab);
        FavoritesFragment favorites = (FavoritesFragment) controller.get().getSupportFragmentManager()
                .findFragmentByTag("screen_favorites");
        assertEquals(FavoritesFragment.PAGE_SEARCHES, favorites.viewPager.getCurrentItem());
    }

    @Test
    public void aSavedSearchOfTheQuickSearchOpensItsResults() throws Exception {
        SavedSearchModel stored = new SavedSearchModel();
        stored.query = "Waschmaschine";
        stored.radius = 999999999;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        // The stored search is handed over in the intent; opening with it leads to the search of
        // its keyword.
        intent.putExtra("dbSearchId", stored);
        openScreen(intent);

        // Only the newest load request is run; earlier ones are dropped.
        runLoad(lastLoadRequest());
        assertEquals(Arrays.asList("Waschmaschine 7 kg"), shownHeadlines());
    }
}
