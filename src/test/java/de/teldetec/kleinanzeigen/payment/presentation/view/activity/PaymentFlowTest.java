/*
 * Drives PaymentActivity under Robolectric against the stub server in two cases. With a real login
 * made through MyAdsFlowTest.login, the activity loads a payment URL whose query holds a token and
 * an insertid built from the given prefix, the ad number and the stored elmId; a failed status
 * page passed to PaymentWebClient then finishes it with result code 10. With stored credentials
 * the server does not accept, it finishes with RESULT_CANCELED and its web view never loads a URL.
 * setUp must run first so the server is up and the component is at hand.
 */
package de.teldetec.kleinanzeigen.payment.presentation.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;

import account.UserCredentials;

import app.network.AppPreferences;


import di.AppComponent;
import di.AppComponentHolder;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import payment.web.PaymentWebClient;

import de.teldetec.kleinanzeigen.myads.presentation.view.fragment.MyAdsFlowTest;
import stubserver.StubServer;
import at.laendleanzeiger.kleinanzeigen.MainLooper;

/**
 * The payment screen: it asks the stub server for a login token, opens the payment page with it,
 * and a payment that was not made ends the screen without RESULT_OK.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentFlowTest {

    /**
     * Dependency graph from AppComponentHolder; the tests read the stored preferences from it and
     * pass it to the login helper.
     */
    private AppComponent component;

    @Before
    public void setUp() {
        StubServer.start();
        component = AppComponentHolder.instance.component;
    }


    /**
     * Unlike the other test classes, this wrapper fails the test when MainLooper.waitFor reports
     * the condition was not reached.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        assertTrue("condition not reached", MainLooper.waitFor(condition, 400, 10));
    }

    @Test
    public void unpaidUpsellEndsWithoutSuccess() throws Exception {
        MyAdsFlowTest.login(component, StubServer.USER_EMAIL, StubServer.USER_PASSWORD);
        Intent intent = PaymentActivity.createIntent(
                RuntimeEnvironment.getApplication(), "100001", "pw");
        final PaymentActivity activity = Robolectric.buildActivity(PaymentActivity.class, intent).setup().get();

        // The URL is there only once the activity has its token, so this polls instead of reading
        // it right after setup.
        waitFor(() -> shadowOf(activity.webView).getLastLoadedUrl() != null);
        Uri page = Uri.parse(shadowOf(activity.webView).getLastLoadedUrl());
        assertNotNull("the payment page gets the server's login token", page.getQueryParameter("token"));
        // Worked example: with the arguments "100001" and "pw" and a stored elmId of 42, insertid
        // must read pw-100001-42.
        assertEquals("pw-100001-" + component.preferences().getUserCredentials().elmId,
                page.getQueryParameter("insertid"));

        // The payment site sends the user to its confirmation page with a failed status.
        new PaymentWebClient(activity).onPageStarted(activity.webView,
                "https://m.classifieds.example/inserieren/bestaetigung.html?status=failed", null);

        // Calling onPageStarted alone, without a real navigation, is enough to end the screen, and
        // the result is the asserted code 10, not RESULT_OK.
        assertTrue(activity.isFinishing());
        assertEquals(10, shadowOf(activity).getResultCode());
    }

    @Test
    public void withoutValidLoginNoPageOpensAndTheScreenIsCancelled() throws Exception {
        SharedPreferences.Editor editor = component.preferences().getPreferences().edit();
        // Stores an account with made-up ids and key, so the token request the activity makes
        // during setup is refused.
        AppPreferences.saveAccount(editor, new UserCredentials("x@example.com", "x", "1", "999", "wrong", null, null, null));
        // The editor must be committed before buildActivity, since setup starts the token request
        // with whatever is stored.
        editor.commit();
        Intent intent = PaymentActivity.createIntent(
                RuntimeEnvironment.getApplication(), "100001", "pw");
        final PaymentActivity activity = Robolectric.buildActivity(PaymentActivity.class, intent).setup().get();

        // Finishing marks that the refused request was handled; the null last URL below proves no
        // page was opened before that.
        waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertEquals(null, shadowOf(activity.webView).getLastLoadedUrl());
    }
}
