package de.teldetec.kleinanzeigen.main.presentation.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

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

/**
 * The favourites tab of the main screen: its list loads the user's watched ads from the server
 * through LoadFavoritesIntentService, which the tests run as the system would.
 */
@RunWith(RobolectricTestRunner.class)
public class FavoritesTabTest {

    private AppComponent component;
    private ActivityController<MainActivity> controller;
    private AbstractFavoriteAdsFragment tab;

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        // A fresh default bus: the sticky answers of an earlier test stay on the old one.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        component = AppComponentHolder.instance.component;
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("deviceId", "favorites-device").commit();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The user's server-side watch list holds these ads afterwards. */
    private AuthenticateResult watches(String email, String password, String... adNumbers) {
        AuthenticateResult user = component.api().custCenterAuthenticate(email, password, "device")
                .toBlocking().single().serviceResult.authenticateResult;
        for (String adNumber : adNumbers) {
            component.api().observeAd(adNumber, user.cusNo, user.securityKey, null).toBlocking().first();
        }
        return user;
    }

    private List<String> serverWatchList(AuthenticateResult anna) {
        AdListResponse response = component.api().getObservedAds(anna.cusNo, anna.securityKey, null, 20, 0);
        List<String> numbers = new ArrayList<>();
        for (AdResult ad : response.getResult().getAds()) {
            numbers.add(ad.getAdNumber());
        }
        return numbers;
    }

    private void openTab() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().findViewById(R.id.bottom_navigation_favorites).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        FavoritesFragment screen = (FavoritesFragment) controller.get().getSupportFragmentManager().findFragmentByTag("screen_favorites");
        tab = screen.getFavoriteAdsFragment();
    }

    /** Runs the loads of favourites that the tab started, and waits until it has shown them. */
    private void runLoads(int expected) throws InterruptedException {
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (LoadFavoritesIntentService.class.getName().equals(intent.getComponent().getClassName())) {
                Robolectric.buildService(LoadFavoritesIntentService.class, intent).create().startCommand(0, 1);
            }
        }
        waitFor(() -> !tab.loading && tab.adapter.ads.size() == expected);
    }

    private SwipeRefreshLayout pullToRefresh() throws Exception {
        SwipeRefreshLayout swipe = tab.getView().findViewById(R.id.swipe_container);
        assertTrue(swipe.isEnabled());
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        return swipe;
    }

    private View row(int position) {
        RecyclerView rows = tab.getView().findViewById(R.id.fragment_myquoka_favorites_list);
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 480, 2000);
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void afterLoginOnTheTabPullingLoadsTheWatchListAndTheStarRemovesAnAd() throws Exception {
        AuthenticateResult anna = watches(StubServer.USER_EMAIL, StubServer.USER_PASSWORD, "40000001", "40000005");
        openTab();
        tab.getView().findViewById(R.id.fragment_myquoka_favorites_login_button).performClick();
        Intent login = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());

        // The login screen covers the main screen while the user logs in.
        controller.pause().stop();
        MyAdsFlowTest.login(component, StubServer.USER_EMAIL, StubServer.USER_PASSWORD);
        controller.restart().resume();
        SwipeRefreshLayout swipe = pullToRefresh();
        runLoads(2);

        assertEquals(2, tab.adapter.ads.size());
        assertFalse(swipe.isRefreshing());

        int position = tab.adapter.ads.get(0).getAdNumber().equals("40000005") ? 0 : 1;
        row(position).findViewById(R.id.row_explore_list_item_bookmark_btn).performClick();
        waitFor(() -> tab.adapter.ads.size() == 1);

        assertEquals("40000001", tab.adapter.ads.get(0).getAdNumber());
        assertEquals(List.of("40000001"), serverWatchList(anna));
    }
}
