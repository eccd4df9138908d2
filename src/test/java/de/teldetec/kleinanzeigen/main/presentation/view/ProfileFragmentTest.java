/*
 * Tests the profile fragment hosted alone in a plain AppCompatActivity. show() adds it under the
 * tag screen_profile with commitNow and then idles the main looper, so its views are bound before
 * the assertions. Login state lives in the default shared preferences: tests write it before
 * show() and read it back afterwards. The mail-link test first gets a real login token from the
 * stub server through the app's API client and passes it as the acceptMail argument. The last test
 * follows the about entry through two started activities to the licence page.
 */
package de.teldetec.kleinanzeigen.main.presentation.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import at.laendleanzeiger.kleinanzeigen.R;

import calrovia.AuthenticateResponse;

import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;
import de.teldetec.kleinanzeigen.ui.activity.AboutTeldetecActivity;
import de.teldetec.kleinanzeigen.ui.activity.OpenSourceActivity;

import di.AppComponentHolder;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;
import at.laendleanzeiger.kleinanzeigen.MainLooper;

/**
 * The profile tab: the logged-in customer's data, the login from a mail link, the logout and the
 * open-source licences under "about".
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileFragmentTest {

    @BeforeClass
    public static void startServer() {
        // Started once for the class; both the direct API calls and the fragment's own requests go
        // to it.
        StubServer.start();
    }

    private static SharedPreferences preferences() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        MainLooper.waitFor(condition, 100, 50);
    }

    private static ProfileFragment show(Bundle arguments) {
        // A plain host activity keeps MainActivity's tab handling out of these tests.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ProfileFragment fragment = new ProfileFragment();
        fragment.setArguments(arguments);
        // commitNow adds the fragment at once, and the idle after it runs whatever the fragment
        // posted while starting.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment, "screen_profile").commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return fragment;
    }

    @Test
    public void showsTheLoggedInCustomersData() {
        // All four values are stored before show(), so the fragment finds them as it opens.
        preferences().edit().putBoolean("teldetecLoggedIn", true)
                .putString("contactLastEmail", "anna@example.com")
                .putString("contactLastNickname", "Anna B.")
                .putString("customerNumber", "100001").commit();

        ProfileFragment fragment = show(new Bundle());

        assertEquals(View.VISIBLE, fragment.loggedInGroup.getVisibility());
        assertEquals(View.GONE, fragment.loggedOutGroup.getVisibility());
        assertEquals("Anna B.", fragment.textName.getText().toString());
        assertEquals("anna@example.com", fragment.textEmail.getText().toString());
        // contains rather than equals, because the shown text may hold more than the bare number.
        assertTrue(fragment.textCustomerNumber.getText().toString().contains("100001"));
    }

    @Test
    public void loggedOutOffersOnlyTheLogin() {
        // Nothing is stored in this test, so no login flag is set and the logged-out group is the
        // one shown.
        ProfileFragment fragment = show(new Bundle());

        assertEquals(View.GONE, fragment.loggedInGroup.getVisibility());
        assertEquals(View.VISIBLE, fragment.loggedOutGroup.getVisibility());
    }

    @Test
    public void tokenFromTheMailLinkLogsIn() throws Exception {
        TeldetecJsonApi api = AppComponentHolder.instance.component.api();
        // The token is obtained the way the app would get it: a stub account is authenticated,
        // then a login token is requested with the returned customer number and security key.
        // toBlocking().first() waits for each answer.
        AuthenticateResponse auth = api.custCenterAuthenticate("ben@example.com", "passwort1", "device").toBlocking().first();
        String token = api.custCenterGetLoginToken(auth.serviceResult.authenticateResult.cusNo,
                auth.serviceResult.authenticateResult.securityKey).toBlocking().first().serviceResult.tokenInfo.token;
        Bundle arguments = new Bundle();
        arguments.putString("acceptMail", token);

        show(arguments);

        // The login completes on a network answer, so the test polls for the flag; afterwards the
        // stored customer number and security key must be those of the authenticated account.
        waitFor(() -> preferences().getBoolean("teldetecLoggedIn", false));
        assertTrue(preferences().getBoolean("teldetecLoggedIn", false));
        assertEquals(auth.serviceResult.authenticateResult.cusNo, preferences().getString("customerNumber", ""));
        assertEquals(auth.serviceResult.authenticateResult.securityKey, preferences().getString("securitykey", ""));
    }

    @Test
    public void confirmedLogoutClearsTheSession() {
        // A full session is stored first, so the test can show that the logout empties each part
        // of it.
        preferences().edit().putBoolean("teldetecLoggedIn", true).putString("securitykey", "key")
                .putString("elmId", "7").putString("remotePassword", "geheim123").commit();
        ProfileFragment fragment = show(new Bundle());

        // The logout entry only opens a confirmation dialog; the logout happens when its positive
        // button is pressed.
        fragment.getView().findViewById(R.id.profile_entry_logout).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        Button confirm = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        confirm.performClick();
        // Idled so the logout's posted work finishes before the preferences and views are read.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(preferences().getBoolean("teldetecLoggedIn", false));
        // These keys are read with an empty default, so the checks pass whether a key was removed
        // or set to empty.
        assertEquals("", preferences().getString("securitykey", ""));
        assertEquals("", preferences().getString("remotePassword", ""));
        assertEquals(View.VISIBLE, fragment.loggedOutGroup.getVisibility());
    }

    @Test
    public void licencesUnderAboutListTheLibrariesFromTheAppsAssets() throws Exception {
        ProfileFragment fragment = show(new Bundle());
        // Each tap only records the activity it starts; the test builds the next activity from
        // that recorded intent by hand.
        fragment.getView().findViewById(R.id.profile_entry_about).performClick();
        AboutTeldetecActivity about = Robolectric.buildActivity(AboutTeldetecActivity.class,
                shadowOf(fragment.getActivity()).getNextStartedActivity()).setup().get();
        about.findViewById(R.id.feedback_info_button_open_source).performClick();
        OpenSourceActivity activity = Robolectric.buildActivity(OpenSourceActivity.class,
                shadowOf(about).getNextStartedActivity()).setup().get();

        // The WebView shadow records the loaded URL without rendering it, so the test opens the
        // same file from the assets to check its content.
        String url = shadowOf((WebView) activity.findViewById(R.id.webview)).getLastLoadedUrl();
        assertEquals("file:///android_asset/open_source_licenses.html", url);
        String page;
        // The asset path is the URL with the android_asset prefix removed.
        try (InputStream in = activity.getAssets().open(url.substring("file:///android_asset/".length()))) {
            page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // The page text is the failure message, so a failing run shows what the file holds.
        assertTrue(page, page.contains("Retrofit 1.9.0") && page.contains("Apache License 2.0"));
    }
}
