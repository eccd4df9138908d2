/*
 * Tests the favourites tab of the main screen against the stub server. setUp puts a fresh default
 * EventBus in place and stores a device id. watches() makes the account's server watch list hold
 * exactly the given ads. openTab builds the main screen and switches to the tab. runLoads then
 * works like a device: it lays the list out at a fixed size, runs the LoadFavoritesIntentService
 * starts the tab made, and waits for the expected row count, repeating while new page loads start.
 * Some tests stop and restart the controller around these steps to cover answers that arrive while
 * the app is away.
 */
package de.teldetec.kleinanzeigen.main.presentation.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ads.AdListResponse;

import at.laendleanzeiger.kleinanzeigen.R;

import calrovia.AuthenticateResult;

import de.greenrobot.event.EventBus;
import de.teldetec.flavor.main.presentation.view.MainActivity;
import de.teldetec.kleinanzeigen.data.webservice.entity.ad.AdResult;
import de.teldetec.kleinanzeigen.login.presentation.view.activity.LoginActivity;
import de.teldetec.kleinanzeigen.myads.presentation.view.fragment.MyAdsFlowTest;
import de.teldetec.kleinanzeigen.service.LoadFavoritesIntentService;
import de.teldetec.kleinanzeigen.ui.fragment.AbstractFavoriteAdsFragment;

import di.AppComponent;
import di.AppComponentHolder;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubserver.StubServer;
import at.laendleanzeiger.kleinanzeigen.MainLooper;

/**
 * The favourites tab of the main screen: its list loads the user's watched ads from the server
 * through LoadFavoritesIntentService, which the tests run as the system would.
 */
@RunWith(RobolectricTestRunner.class)
public class FavoritesTabTest {

    private AppComponent component;
    /**
     * Replaced by each openTab call; tests pause, stop and restart it to take the app away and
     * bring it back.
     */
    private ActivityController<MainActivity> controller;
    /**
     * The inner fragment of the favourites screen, which holds the list, its adapter and its
     * loading flag.
     */
    private AbstractFavoriteAdsFragment tab;

    @Before
    public void setUp() throws Exception {
        // Started before the API is used; the server keeps its data across this class's tests.
        StubServer.start();
        // A fresh default bus: the sticky answers of an earlier test stay on the old one.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        // Clearing the static instance makes the next getDefault() build a new bus.
        bus.setAccessible(true);
        bus.set(null, null);
        component = AppComponentHolder.instance.component;
        // commit() writes the device id at once, before any screen reads it.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("deviceId", "favorites-device").commit();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Same helper as elsewhere, with this class's own arguments.
        MainLooper.waitFor(condition, 800, 25);
    }

    /** The user's server-side watch list holds these ads afterwards, and only these. */
    private AuthenticateResult watches(String email, String password, String... adNumbers) {
        // Authenticates directly through the API; only the customer number and key are needed
        // afterwards.
        AuthenticateResult user = component.api().custCenterAuthenticate(email, password, "device")
                .toBlocking().single().serviceResult.authenticateResult;
        // The stub server keeps its data for all tests of this class.
        for (String adNumber : serverWatchList(user)) {
            // Every existing watch is removed first, so the list afterwards holds exactly the ads
            // given.
            component.api().unObserveAd(adNumber, user.cusNo, user.securityKey, null).toBlocking().first();
        }
        // With no ad numbers given, the watch list ends up empty.
        for (String adNumber : adNumbers) {
            component.api().observeAd(adNumber, user.cusNo, user.securityKey, null).toBlocking().first();
        }
        return user;
    }

    private List<String> serverWatchList(AuthenticateResult anna) {
        // Returns the ad numbers in the server's order, unsorted, unlike shownAdNumbers.
        AdListResponse response = component.api().getObservedAds(anna.cusNo, anna.securityKey, null, 20, 0);
        List<String> numbers = new ArrayList<>();
        for (AdResult ad : response.getResult().getAds()) {
            numbers.add(ad.getAdNumber());
        }
        return numbers;
    }

    private void openTab() {
        // A fresh main screen each time; setup() leaves it resumed before the tab is clicked.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().findViewById(R.id.bottom_navigation_favorites).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The favourites screen is found by its tag, and the list lives in its inner fragment.
        FavoritesFragment screen = (FavoritesFragment) controller.get().getSupportFragmentManager().findFragmentByTag("screen_favorites");
        tab = screen.getFavoriteAdsFragment();
    }

    /** Runs the loads of favourites that the tab has started, as the system would; returns how many. */
    private static int runStartedLoads() {
        int started = 0;
        Intent intent;
        // Drains the whole queue: services other than the favourites loader are dropped without
        // running, and only loader starts are counted.
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (LoadFavoritesIntentService.class.getName().equals(intent.getComponent().getClassName())) {
                Robolectric.buildService(LoadFavoritesIntentService.class, intent).create().startCommand(0, 1);
                started++;
            }
        }
        return started;
    }

    /**
     * Runs the loads of favourites that the tab starts, laying its list out as a screen would
     * (with the progress row while a page loads, and again after), until it starts no more (at
     * most 10); waits until it has shown the expected number of ads. Returns how many loads ran.
     */
    private int runLoads(int expected) throws InterruptedException {
        int loads = 0;
        // At most 10 rounds, and the first round that starts no load ends the loop. Opening a tab
        // that starts one load and then no more returns 1.
        for (int round = 0; round < 10; round++) {
            shadowOf(Looper.getMainLooper()).idle();
            layOut();
            int started = runStartedLoads();
            // The wait happens even in a round that started nothing, so rows filled from storage
            // must also reach the expected count.
            waitFor(() -> !tab.loading && tab.adapter.ads.size() == expected);
            // Laying out again after the data arrives binds the new rows, which lets the list ask
            // for its next page; the next round runs that load.
            layOut();
            if (started == 0) {
                break;
            }
            loads += started;
        }
        return loads;
    }

    private SwipeRefreshLayout pullToRefresh() throws Exception {
        SwipeRefreshLayout swipe = tab.getView().findViewById(R.id.swipe_container);
        // Refreshing requires the pull gesture to be enabled.
        assertTrue(swipe.isEnabled());
        // The listener is read from the private mListener field and called directly, as a finished
        // swipe would call it.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        return swipe;
    }

    private RecyclerView layOut() {
        RecyclerView rows = tab.getView().findViewById(R.id.fragment_myquoka_favorites_list);
        // Without a measure and layout the RecyclerView binds no rows: view holders would be null
        // and paging would never trigger. A 480x2000 px list fits all the rows these tests show.
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 480, 2000);
        return rows;
    }

    private View row(int position) {
        // Lays the list out first, so the holder at that position exists.
        return layOut().findViewHolderForAdapterPosition(position).itemView;
    }

    private List<String> shownAdNumbers() {
        List<String> numbers = new ArrayList<>();
        for (AdResult ad : tab.adapter.ads) {
            numbers.add(ad.getAdNumber());
        }
        // Sorted so that comparisons do not depend on the order the rows load in.
        Collections.sort(numbers);
        return numbers;
    }

    @Test
    public void openingTheTabLoadsTheWatchListAPullShowsANewStarAndPagingStopsAtTheTotal() throws Exception {
        watches(StubServer.USER_EMAIL, StubServer.USER_PASSWORD, "40000001");
        MyAdsFlowTest.login(component, StubServer.USER_EMAIL, StubServer.USER_PASSWORD);

        // Opening the tab loads the list that the account keeps on the server; the user leaves the
        // app while it loads and comes back.
        openTab();
        // The screen is stopped before its load runs, so the answer arrives while the app is away.
        controller.pause().stop();
        // Opening the tab started exactly one load.
        assertEquals(1, runStartedLoads());
        // The load ends while the app is away.
        waitFor(() -> EventBus.getDefault().getStickyEvent(AbstractFavoriteAdsFragment.LoadFavoritesEvent.class) != null);
        controller.restart().resume();
        runLoads(1);
        assertFalse(tab.loading);
        assertEquals(List.of("40000001"), shownAdNumbers());

        // An ad starred elsewhere shows after pulling to refresh.
        watches(StubServer.USER_EMAIL, StubServer.USER_PASSWORD, "40000001", "40000005");
        pullToRefresh();
        // The pull starts exactly one load, which brings in the second ad.
        assertEquals(1, runLoads(2));
        assertEquals(List.of("40000001", "40000005"), shownAdNumbers());

        // Both stars are removed elsewhere. Reopened within five minutes, the tab shows its stored
        // rows and asks the server once for the page after them, which is empty: paging ends.
        watches(StubServer.USER_EMAIL, StubServer.USER_PASSWORD);
        // Destroying and reopening gives the tab a fresh fragment that starts from its stored
        // rows.
        controller.pause().stop().destroy();
        openTab();
        // The two stored rows are still shown, and one load asks for the page after them.
        assertEquals(1, runLoads(2));
        assertFalse(tab.loading);
    }

    @Test
    public void aWatchedAdWithAPictureShowsItInItsRow() throws Exception {
        // The dining table ad of the stub data has a picture.
        watches(StubServer.USER_EMAIL, StubServer.USER_PASSWORD, "40000003");
        MyAdsFlowTest.login(component, StubServer.USER_EMAIL, StubServer.USER_PASSWORD);
        openTab();
        runLoads(1);

        View image = null;
        // Waits up to 200 rounds of 25 ms for the image to become visible, finding the row again
        // each round because it may have been rebound.
        for (int i = 0; i < 200 && (image == null || image.getVisibility() != View.VISIBLE); i++) {
            image = row(0).findViewById(R.id.row_explore_list_item_image);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertEquals("40000003", tab.adapter.ads.get(0).getAdNumber());
        assertEquals(View.VISIBLE, image.getVisibility());
    }

    @Test
    public void afterLoginOnTheTabTheWatchListLoadsAndTheStarRemovesAnAd() throws Exception {
        AuthenticateResult anna = watches(StubServer.USER_EMAIL, StubServer.USER_PASSWORD, "40000001", "40000005");
        openTab();
        // The button only records a start of the login screen; this test logs in through the
        // helper instead.
        tab.getView().findViewById(R.id.fragment_myquoka_favorites_login_button).performClick();
        Intent login = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());

        // The login screen covers the main screen while the user logs in.
        controller.pause().stop();
        MyAdsFlowTest.login(component, StubServer.USER_EMAIL, StubServer.USER_PASSWORD);
        // Back in front, the tab sees the login and starts its load on its own.
        controller.restart().resume();
        // Back on the tab, the list loads by itself.
        runLoads(2);
        SwipeRefreshLayout swipe = tab.getView().findViewById(R.id.swipe_container);

        assertEquals(2, tab.adapter.ads.size());
        assertFalse(swipe.isRefreshing());

        // The order of the two rows is not fixed, so the row of the ad to remove is looked up
        // first.
        int position = tab.adapter.ads.get(0).getAdNumber().equals("40000005") ? 0 : 1;
        // The bookmark button removes the star; the list shrinks to one row.
        row(position).findViewById(R.id.row_explore_list_item_bookmark_btn).performClick();
        waitFor(() -> tab.adapter.ads.size() == 1);

        assertEquals("40000001", tab.adapter.ads.get(0).getAdNumber());
        // The removal also reached the server's watch list.
        assertEquals(List.of("40000001"), serverWatchList(anna));
    }

    @Test
    public void aStoredFavouriteWithoutDateShowsInTheListWithAnEmptyDate() throws Exception {
        AdResult ad = new AdResult();
        ad.setAdNumber("40000002");
        ad.setHeadline("Sofa ohne Datum");
        // Saved straight into the local store without a date, and never put on the server.
        component.adDao().saveAds(List.of(ad));

        openTab();
        // No loads are run, so the row can only come from the store.
        waitFor(() -> tab.adapter.ads.size() == 1);

        View row = row(0);
        assertEquals("Sofa ohne Datum", ((TextView) row.findViewById(R.id.row_explore_list_item_description)).getText().toString());
        // A missing date shows as empty text.
        assertEquals("", ((TextView) row.findViewById(R.id.row_explore_list_item_date)).getText().toString());
    }
}
