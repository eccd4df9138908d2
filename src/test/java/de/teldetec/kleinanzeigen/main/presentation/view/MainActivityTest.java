/*
 * Drives the main screen through Robolectric against a stub server started once for the class.
 * Each test writes the stored device id into the default shared preferences, builds and sets up
 * MainActivity, then checks the presenter's current tab, the tag of the shown fragment and the
 * presenter's request state. Server answers arrive off the main thread, so tests that depend on
 * them poll with waitFor. Pure tab switches and back presses only need the main looper idled after
 * each step.
 */
package de.teldetec.kleinanzeigen.main.presentation.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.PreferenceManager;

import java.util.function.BooleanSupplier;

import de.teldetec.flavor.main.presentation.view.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import appmessage.AppMessageDialog;

import stubserver.StubServer;
import at.laendleanzeiger.kleinanzeigen.MainLooper;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @BeforeClass
    public static void startServer() {
        // Started once before any test of the class; every test that builds MainActivity sends its
        // requests to it.
        StubServer.start();
    }

    private static void storeDeviceId(String deviceId) {
        // commit() writes before it returns, so the activity built right after reads this value.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putString("deviceId", deviceId).commit();
    }

    private static String storedDeviceId() {
        // Returns the empty default when nothing is stored, which is what the first test waits to
        // see replaced.
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .getString("deviceId", "");
    }

    /** Runs the main looper until the condition holds; network answers arrive on other threads. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        MainLooper.waitFor(condition, 100, 50);
    }

    private static String currentTag(AbstractMainActivity activity) {
        // Null while no fragment is shown, so the assertions can compare against a tag without
        // their own null check.
        return activity.currentFragment == null ? null : activity.currentFragment.getTag();
    }

    @Test
    public void startsOnSearchTabAndRequestsDeviceIdWhenNoneIsStored() throws Exception {
        // With no stored id, the start path has to ask the server for one.
        storeDeviceId("");
        AbstractMainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        // Tab 1 is the search tab; the tab test below uses 3 for the inbox and 4 for the profile.
        assertEquals(1, activity.presenter.currentTab);
        assertEquals("screen_search", currentTag(activity));
        // The stub server may answer while setup() still runs the main looper, so the request is
        // not asserted pending here; the stored id below shows it was made.

        waitFor(() -> !storedDeviceId().isEmpty());
        // Reached only once waitFor has seen a non-empty id written back. The completed item keyed
        // 100, the initialized flag and the enabled inbox button are all checked after that
        // answer.
        assertNotEquals("", storedDeviceId());
        assertTrue(activity.presenter.requestHandler.completedItems.get(100));
        assertTrue(activity.presenter.initialized);
        assertTrue(activity.bottomNavigationInbox.isEnabled());
    }

    @Test
    public void newerVersionOnTheServerShowsTheAppMessage() throws Exception {
        storeDeviceId("");
        // Set on the package info before the activity is built, so the version the app reads while
        // starting is this one.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo(
                RuntimeEnvironment.getApplication().getPackageName()).versionName = "8.5.0";
        AbstractMainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        // The dialog is added after a server answer, so the test polls for the fragment tagged "b"
        // instead of idling once.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("b") != null);
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("b") instanceof AppMessageDialog);
    }

    @Test
    public void usesStoredDeviceId() {
        storeDeviceId("stored-device");
        AbstractMainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        // With an id already stored, these hold right after setup, without polling.
        assertTrue(activity.presenter.requestHandler.completedItems.get(100));
        assertTrue(activity.presenter.initialized);
        // The stored id is kept as it was, not replaced by a new one.
        assertEquals("stored-device", storedDeviceId());
    }

    @Test
    public void bottomNavigationSwitchesTabs() {
        storeDeviceId("stored-device");
        AbstractMainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        activity.bottomNavigationInbox.performClick();
        // Idling the main looper after each click runs the posted fragment work before the tab and
        // tag are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, activity.presenter.currentTab);
        assertEquals("screen_inbox", currentTag(activity));

        activity.bottomNavigationProfile.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, activity.presenter.currentTab);
        assertEquals("screen_profile", currentTag(activity));

        // Search is switched to last, so the test also shows a return to the first tab from
        // another one.
        activity.bottomNavigationSearch.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, activity.presenter.currentTab);
        assertEquals("screen_search", currentTag(activity));
    }

    @Test
    public void backFromAnotherTabReturnsToSearchAndBackOnSearchFinishes() {
        storeDeviceId("stored-device");
        AbstractMainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.bottomNavigationInbox.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The first back press from a non-search tab goes to the search tab and leaves the
        // activity open.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, activity.presenter.currentTab);
        assertEquals("screen_search", currentTag(activity));
        assertFalse(activity.isFinishing());

        // A second back press on the search tab finishes the activity; isFinishing is already
        // true, so no idle is needed here.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
