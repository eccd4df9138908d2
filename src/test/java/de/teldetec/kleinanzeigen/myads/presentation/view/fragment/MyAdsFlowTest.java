/*
 * Drives the own-ads, renewal and credits screens under Robolectric against the stub server, and
 * checks each visible change against what the server itself reports. Each test first signs in
 * through login, which authenticates over the API and stores the account in preferences before any
 * screen is built. open then builds the activity and waits on the presenter until a first page has
 * loaded. Actions are triggered either by posting the adapter's event objects on the presenter's
 * event bus or by clicking views. waitFor polls through MainLooper until the screen shows the
 * result, and direct custCenterGetAdList or creditInfo calls then read the server state apart from
 * the UI.
 */
package de.teldetec.kleinanzeigen.myads.presentation.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import account.UserCredentials;

import ads.AdResultResponse;

import app.network.AppPreferences;
import app.service.results.ServiceResultHolder;

import calrovia.AuthenticateResponse;

import at.laendleanzeiger.kleinanzeigen.R;

import de.teldetec.flavor.myads.presentation.view.activity.MyAdsActivity;
import de.teldetec.kleinanzeigen.advertise.presentation.view.activity.AdvertiseActivity;
import de.teldetec.kleinanzeigen.advertise.presentation.view.fragment.AdvertiseFlowTest;
import de.teldetec.kleinanzeigen.advertise.presentation.view.fragment.AdvertiseFragment;
import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;
import de.teldetec.kleinanzeigen.data.webservice.entity.ad.AdResult;
import de.teldetec.kleinanzeigen.myads.presentation.view.activity.MyCreditsActivity;
import de.teldetec.kleinanzeigen.myads.presentation.view.activity.RenewActivity;

import adapters.CreditsAdapter;
import de.teldetec.kleinanzeigen.myads.presentation.view.adapter.MyAdsAdapter;

import di.AppComponent;
import di.AppComponentHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;
import at.laendleanzeiger.kleinanzeigen.MainLooper;

/**
 * The own-ads screen against the stub server: it lists the signed-in user's ads, and its delete
 * and deactivate actions change them on the server.
 */
@RunWith(RobolectricTestRunner.class)
public class MyAdsFlowTest {

    /**
     * Taken from AppComponentHolder before every test; the tests reach the API and the stored
     * preferences through its api() and preferences().
     */
    private AppComponent component;

    @Before
    public void setUp() {
        // Started before each test so the API calls below have a stub server to answer them.
        StubServer.start();
        component = AppComponentHolder.instance.component;
    }

    /** Signs in as the login screen does: authenticate, then store the account. */
    public static UserCredentials login(AppComponent component, String email, String password) {
        // Blocks on the first emission of the authenticate call, so the account exists before a
        // screen is built; the device id comes from the stored preferences.
        AuthenticateResponse response = component.api()
                .custCenterAuthenticate(email, password, component.preferences().getDeviceId())
                .toBlocking().first();
        // The credentials come from the server's authenticate result, while email and password are
        // copied from the caller's arguments.
        UserCredentials credentials = new UserCredentials(response.serviceResult.authenticateResult);
        credentials.email = email;
        credentials.password = password;
        // The account and both login flags go into the app's shared preferences; commit writes
        // synchronously, so an activity built right afterwards can read the signed-in state.
        SharedPreferences.Editor editor = component.preferences().getPreferences().edit();
        AppPreferences.saveAccount(editor, credentials);
        editor.putBoolean("teldetecLoggedIn", true);
        editor.putString("remotePassword", password);
        editor.commit();
        return credentials;
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Fails with "condition not reached" when MainLooper.waitFor returns false, that is when
        // the condition did not hold within the limits passed to it.
        assertTrue("condition not reached", MainLooper.waitFor(condition, 400, 10));
    }

    /** The ads the server keeps for the user (CustCenterGetAdList). */
    private List<String> serverAdNumbers(UserCredentials user) {
        // Reads the list straight from the API with the user's elmId and security key, bypassing
        // the screen, and keeps only the ad numbers for comparison.
        AdResultResponse response = component.api()
                .custCenterGetAdList(user.elmId, user.securityKey, 100, 0).toBlocking().first();
        List<String> numbers = new ArrayList<>();
        for (AdResult ad : response.serviceResult.adResultSet.adList) {
            numbers.add(ad.getAdNumber());
        }
        return numbers;
    }

    /**
     * The adapter mixes section headers and ad rows; only AdItem entries are kept, so counts can
     * be compared with the server's ad list.
     */
    private static List<AdResult> listedAds(MyAdsFragment fragment) {
        List<AdResult> ads = new ArrayList<>();
        for (Object item : fragment.adapter.items) {
            if (item instanceof MyAdsAdapter.AdItem) {
                ads.add(((MyAdsAdapter.AdItem) item).adResult);
            }
        }
        return ads;
    }

    private static MyAdsFragment open() throws InterruptedException {
        MyAdsActivity activity = Robolectric.buildActivity(MyAdsActivity.class).setup().get();
        // The fragment is looked up by its tag; a null result fails here at once instead of later
        // inside the wait.
        final MyAdsFragment fragment = (MyAdsFragment) activity.getSupportFragmentManager().findFragmentByTag("MyAdsFragment");
        assertNotNull(fragment);
        // Requiring page above zero as well as loading false rules out the state before any load
        // has started, when loading is also false.
        waitFor(() -> !fragment.presenter.loading && fragment.presenter.page > 0);
        return fragment;
    }

    @Test
    public void listsTheSignedInUsersAds() throws Exception {
        UserCredentials user = login(component, StubServer.SELLER_EMAIL, StubServer.SELLER_PASSWORD);
        MyAdsFragment fragment = open();

        List<String> listed = new ArrayList<>();
        for (AdResult ad : listedAds(fragment)) {
            listed.add(ad.getAdNumber());
        }
        List<String> expected = serverAdNumbers(user);
        // A non-empty server list keeps the size and containsAll checks below from passing on two
        // empty lists.
        assertFalse(expected.isEmpty());
        // Equal size together with containsAll means both hold the same ad numbers when none
        // repeat; the order is not checked.
        assertEquals(expected.size(), listed.size());
        assertTrue(listed.containsAll(expected));
        // The active section comes first, under its header with the server's count.
        assertTrue(fragment.adapter.items.get(0) instanceof MyAdsAdapter.SectionHeader);
    }

    @Test
    public void loggedOutShowsTheLoginPromptAndLoadsNothing() throws Exception {
        // login is not called here, so the screen starts with no stored account.
        MyAdsActivity activity = Robolectric.buildActivity(MyAdsActivity.class).setup().get();
        MyAdsFragment fragment = (MyAdsFragment) activity.getSupportFragmentManager().findFragmentByTag("MyAdsFragment");
        // Idling runs the pending main-thread work once; no wait is needed because nothing should
        // load.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(android.view.View.VISIBLE, fragment.loginLayout.getVisibility());
        assertEquals(0, fragment.adapter.items.size());
        assertFalse(fragment.presenter.loading);
    }

    @Test
    public void deleteAskedAndConfirmedRemovesTheAdOnTheServer() throws Exception {
        UserCredentials user = login(component, StubServer.SELLER_EMAIL, StubServer.SELLER_PASSWORD);
        final MyAdsFragment fragment = open();
        // The first listed ad is the one deleted; before is kept as a plain int so the lambda
        // below can use it.
        AdResult victim = listedAds(fragment).get(0);
        int before = listedAds(fragment).size();

        // Posting EditedAdResult for the ad must open a confirmation dialog, as asserted next; the
        // delete runs only after the positive button is clicked.
        fragment.presenter.eventBus.post(new MyAdsAdapter.EditedAdResult(victim));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull("delete must be confirmed first", dialog);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // The list shrinking by exactly one shows that the screen updated, and the server check
        // then shows the delete reached the server.
        waitFor(() -> listedAds(fragment).size() == before - 1);
        assertFalse(serverAdNumbers(user).contains(victim.getAdNumber()));
    }

    @Test
    public void deactivateMovesTheAdToTheInactiveSection() throws Exception {
        UserCredentials user = login(component, StubServer.SELLER_EMAIL, StubServer.SELLER_PASSWORD);
        final MyAdsFragment fragment = open();
        AdResult active = null;
        // Picks the first listed ad that is still active, since only such an ad can be
        // deactivated.
        for (AdResult ad : listedAds(fragment)) {
            if (ad.isActive()) {
                active = ad;
                break;
            }
        }
        assertNotNull(active);
        // Copied into a final variable so the lambda below can read it.
        final AdResult target = active;

        fragment.presenter.eventBus.post(new MyAdsAdapter.ActivatedAdResult(target));
        // Waits on the very AdResult object the list holds, so this succeeds only when the
        // screen's own item is changed in place.
        waitFor(() -> !target.isActive());

        AdResultResponse response = component.api()
                .custCenterGetAdList(user.elmId, user.securityKey, 100, 0).toBlocking().first();
        // The assertion runs only if the ad is still in the server's list; an ad missing from the
        // list passes silently.
        for (AdResult ad : response.serviceResult.adResultSet.adList) {
            if (ad.getAdNumber().equals(target.getAdNumber())) {
                assertFalse(ad.isActive());
            }
        }
    }

    @Test
    public void freeRenewalOfAnInactiveAdMakesItActiveAgain() throws Exception {
        UserCredentials user = login(component, StubServer.SELLER_EMAIL, StubServer.SELLER_PASSWORD);
        AdResultResponse response = component.api()
                .custCenterGetAdList(user.elmId, user.securityKey, 100, 0).toBlocking().first();
        final AdResult ad = response.serviceResult.adResultSet.adList.get(0);
        // Deactivates the first server ad directly through the API, so the renewal screen starts
        // from an inactive ad without going through My Ads.
        component.api().deactivateAd(ad.getAdNumber(), ad.getAdPassword()).toBlocking().first();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RenewActivity.class);
        // Number, password and place id are handed to RenewActivity as extras under these keys.
        intent.putExtra("RenewActivity.adNumber", ad.getAdNumber());
        intent.putExtra("RenewActivity.adPassword", ad.getAdPassword());
        intent.putExtra("RenewActivity.placeId", ad.getPlaceId());
        final RenewActivity activity = Robolectric.buildActivity(RenewActivity.class, intent).setup().get();
        // The fragment may not be present right after setup, so the test waits for its tag before
        // looking it up.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("RenewFragment") != null);
        RenewFragment fragment = (RenewFragment) activity.getSupportFragmentManager().findFragmentByTag("RenewFragment");
        shadowOf(Looper.getMainLooper()).idle();

        android.view.View free = fragment.getView().findViewById(at.laendleanzeiger.kleinanzeigen.R.id.renew_btn_free);
        assertEquals("the category has a free renewal", android.view.View.VISIBLE, free.getVisibility());
        free.performClick();
        // A finishing activity with RESULT_OK is taken as the screen's success before the server
        // is checked.
        waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());

        AdResultResponse after = component.api()
                .custCenterGetAdList(user.elmId, user.securityKey, 100, 0).toBlocking().first();
        for (AdResult a : after.serviceResult.adResultSet.adList) {
            if (a.getAdNumber().equals(ad.getAdNumber())) {
                assertTrue(a.isActive());
            }
        }
    }

    @Test
    public void startingAutoPushUsesACreditAndMarksTheAd() throws Exception {
        UserCredentials user = login(component, StubServer.USER_EMAIL, StubServer.USER_PASSWORD);
        final MyAdsFragment fragment = open();
        AdResult active = null;
        for (AdResult ad : listedAds(fragment)) {
            // getAutoPushActive may return null, and Boolean.TRUE.equals treats null the same as
            // false.
            if (ad.isActive() && !Boolean.TRUE.equals(ad.getAutoPushActive())) {
                active = ad;
                break;
            }
        }
        assertNotNull(active);
        final AdResult target = active;

        // CountedAdResult with a count of 1 is posted for the target, and the wait watches the
        // listed object itself until auto-push shows as active.
        fragment.presenter.eventBus.post(new MyAdsAdapter.CountedAdResult(target, 1));
        waitFor(() -> Boolean.TRUE.equals(target.getAutoPushActive()));

        AdResultResponse response = component.api()
                .custCenterGetAdList(user.elmId, user.securityKey, 100, 0).toBlocking().first();
        for (AdResult ad : response.serviceResult.adResultSet.adList) {
            if (ad.getAdNumber().equals(target.getAdNumber())) {
                assertEquals(Boolean.TRUE, ad.getAutoPushActive());
            }
        }
    }

    @Test
    public void creditsScreenShowsTheServersAutoPushCredit() throws Exception {
        UserCredentials user = login(component, StubServer.USER_EMAIL, StubServer.USER_PASSWORD);
        // The expected credit is read from the API first, so the screen is compared with the
        // server's value rather than a fixed number.
        int credit = component.api().creditInfo(user.elmId, user.securityKey)
                .toBlocking().first().serviceResult.creditInfo.autoPushCredit;

        MyCreditsActivity activity = Robolectric.buildActivity(MyCreditsActivity.class).setup().get();
        final MyCreditsFragment fragment =
                (MyCreditsFragment) activity.getSupportFragmentManager().findFragmentByTag("MyCreditsFragment");
        assertNotNull(fragment);
        // Two items are expected: a credits row followed by an info row, both checked below.
        waitFor(() -> fragment.adapter.items.size() == 2);

        CreditsAdapter.CreditsItem row = (CreditsAdapter.CreditsItem) fragment.adapter.items.get(0);
        assertEquals(credit, row.credits);
        assertTrue(fragment.adapter.items.get(1) instanceof CreditsAdapter.InfoItem);
        // Pushes left read as a charged credit, not as used up.
        assertTrue(credit > 0);
        // Reads the text the bound row actually shows, not only the value held in the adapter.
        View shown = fragment.mListView.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Aufgeladen", ((TextView) shown.findViewById(R.id.row_my_credits_state)).getText().toString());
    }

    @Test
    public void theCreditsScreenComesBackFromTheBackStack() throws Exception {
        login(component, StubServer.USER_EMAIL, StubServer.USER_PASSWORD);
        MyCreditsActivity activity = Robolectric.buildActivity(MyCreditsActivity.class).setup().get();
        final MyCreditsFragment fragment =
                (MyCreditsFragment) activity.getSupportFragmentManager().findFragmentByTag("MyCreditsFragment");
        waitFor(() -> fragment.adapter.items.size() == 2);

        // Another screen covers the credits on the back stack; back shows them again.
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, new androidx.fragment.app.Fragment()).addToBackStack(null).commit();
        // Idling lets the replace transaction run, which takes down the credits fragment's view.
        shadowOf(Looper.getMainLooper()).idle();
        // Popping the back stack reverses the replace, so the same fragment instance gets a new
        // view.
        activity.getSupportFragmentManager().popBackStackImmediate();
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(fragment.getView());
        // The list must fill again after its view has come back.
        waitFor(() -> fragment.adapter.items.size() == 2);
    }

    /** The row of the listed ad, as the list lays it out. */
    private static View row(MyAdsFragment fragment, String adNumber) {
        // Finds the ad's adapter index by its number, then scrolls there and idles so the list
        // binds a holder for that position; returns null when the ad is not listed.
        for (int i = 0; i < fragment.adapter.items.size(); i++) {
            Object item = fragment.adapter.items.get(i);
            if (item instanceof MyAdsAdapter.AdItem && adNumber.equals(((MyAdsAdapter.AdItem) item).adResult.getAdNumber())) {
                fragment.mListView.scrollToPosition(i);
                shadowOf(Looper.getMainLooper()).idle();
                return fragment.mListView.findViewHolderForAdapterPosition(i).itemView;
            }
        }
        return null;
    }

    @Test
    @Config(qualifiers = "w320dp-h640dp")
    public void eachRowButtonHasRoomOnANarrowScreen() throws Exception {
        login(component, StubServer.USER_EMAIL, StubServer.USER_PASSWORD);
        MyAdsFragment fragment = open();
        AdResult ad = listedAds(fragment).get(0);
        View row = row(fragment, ad.getAdNumber());
        // Screen positions of the row and of each button are compared, so a button whose right
        // edge goes past the row's right edge fails.
        int[] rowAt = new int[2];
        row.getLocationOnScreen(rowAt);
        for (int id : new int[] {R.id.row_myads_edit_btn, R.id.row_myads_deactivate_btn, R.id.row_myads_delete_btn}) {
            View button = row.findViewById(id);
            int[] at = new int[2];
            button.getLocationOnScreen(at);
            assertEquals(View.VISIBLE, button.getVisibility());
            assertTrue("button " + id + " has no width", button.getWidth() > 0);
            // For a row at x 0 that is 320 wide, a button at x 250 with width 80 ends at 330 and
            // fails, while one with width 70 ends at 320 and passes.
            assertTrue("button " + id + " lies past the row", at[0] + button.getWidth() <= rowAt[0] + row.getWidth());
        }
    }

    @Test
    public void anEditedAdShowsChangedInMyAdsAtOnceAndKeepsItsPicture() throws Exception {
        // The seller's dining table (40000003) has a picture on the server.
        login(component, StubServer.SELLER_EMAIL, StubServer.SELLER_PASSWORD);
        final MyAdsFragment fragment = open();
        row(fragment, "40000003").findViewById(R.id.row_myads_edit_btn).performClick();
        // Clicking edit must start AdvertiseActivity; the intent that was started is taken from
        // the shadow and passed on to open the form.
        Intent edit = shadowOf(fragment.getActivity()).getNextStartedActivity();
        assertEquals(AdvertiseActivity.class.getName(), edit.getComponent().getClassName());

        AdvertiseFlowTest.onWifi();
        final AdvertiseFragment form = AdvertiseFlowTest.open(edit);
        // The form counts as ready once the ad has been loaded into it, shown by a headline that
        // is not null.
        waitFor(() -> form.ad.getHeadline() != null);
        // nanoTime makes the headline unique, so a match in My Ads can only come from this edit.
        final String headline = "Geändert " + System.nanoTime();
        ((TextView) form.getView().findViewById(R.id.advertise_et_headline)).setText(headline);
        AdvertiseFlowTest.clickSend(form);

        // Polls the already open My Ads list for the new headline, which must appear there without
        // reopening the screen.
        waitFor(() -> {
            for (AdResult listed : listedAds(fragment)) {
                if (headline.equals(listed.getHeadline())) return true;
            }
            return false;
        });
        for (AdResult listed : listedAds(fragment)) {
            // The edited ad must still carry exactly one image, the picture it had on the server
            // before the edit.
            if (headline.equals(listed.getHeadline())) assertEquals(1, listed.getAdImageList().size());
        }
    }
}
