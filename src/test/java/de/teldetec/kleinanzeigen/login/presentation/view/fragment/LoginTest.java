/*
 * Drives LoginActivity under Robolectric against the stub server and checks what each way of
 * signing in leaves behind: values in the default shared preferences, a dialog on screen, and the
 * addresses of the requests sent. Before each test a fresh interceptor on the app's HTTP client
 * starts recording addresses. A test then builds the activity, fills and taps a form, and runs the
 * main looper until the server's answer has been handled. Form errors are checked after a single
 * idle pass because they arise without any request. After each test the customer center's
 * maintenance notice is cleared, so the maintenance test cannot block the logins of the tests that
 * follow.
 */
package de.teldetec.kleinanzeigen.login.presentation.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import at.laendleanzeiger.kleinanzeigen.R;

import com.facebook.StandInAccount;

import di.AppComponentHolder;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import de.teldetec.kleinanzeigen.login.presentation.view.activity.LoginActivity;

import org.junit.After;
import org.junit.Before;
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
 * Logging in with email and password against the stub server's CustCenterAuthenticate, with the
 * Facebook stand-in, and registering.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * Starts the stub server once for the whole class, before any activity sends a request.
     */
    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    /** The addresses of the requests that the app sends from now on, query included. */
    public static List<String> recordAddresses() {
        // A copy-on-write list, because the interceptor adds to it from the threads that send the
        // requests while the test thread reads it.
        List<String> addresses = new CopyOnWriteArrayList<>();
        // Each call adds one more interceptor to the shared client. An interceptor from an earlier
        // test keeps filling its own list, which is no longer read, so this test sees only the
        // requests sent after this call.
        AppComponentHolder.instance.component.httpClientProvider.get().interceptors().add(chain -> {
            // Only the address with its query is kept, not the body. That is enough to check that
            // a password stays out of every recorded address.
            addresses.add(chain.request().urlString());
            // The request is passed on unchanged; the interceptor only watches.
            return chain.proceed(chain.request());
        });
        return addresses;
    }

    /**
     * Replaced before each test by startRecording.
     */
    private List<String> addresses;

    @Before
    public void startRecording() {
        addresses = recordAddresses();
    }

    @After
    public void endMaintenance() {
        // Passing null lifts the customer center maintenance that
        // customerCenterUnderMaintenanceSendsNoLogin turns on, so later tests and classes log in
        // normally.
        StubServer.start().setMaintenance("customercenter", null);
    }

    private static SharedPreferences preferences() {
        // The app's default preferences, where the login flow writes its session values.
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /** Runs the main looper until the condition holds; network answers arrive on other threads. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        MainLooper.waitFor(condition, 100, 50);
    }

    private static LoginActivity loginWith(String email, String password) {
        // Request code 2 and no extra data. setup() takes the activity to resumed, so the login
        // fragment and its fields exist before they are filled.
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class,
                LoginActivity.createIntent(RuntimeEnvironment.getApplication(), 2, null)).setup().get();
        LoginFragment fragment = (LoginFragment) activity.getLoginFragment();
        fragment.textEditEmail.setText(email);
        fragment.textEditPassword.setText(password);
        // A valid form sends its request off the main thread, so callers that expect an answer
        // must wait for it.
        fragment.buttonSignInEmail.performClick();
        return activity;
    }

    private static String shownDialogText() {
        // The newest dialog Robolectric has seen. A dismissed one counts as none, so old dialogs
        // of the same test do not end a wait early.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            return null;
        }
        // A dialog without this message view also yields null, which keeps waitFor polling.
        TextView message = dialog.findViewById(at.laendleanzeiger.kleinanzeigen.R.id.message);
        return message == null ? null : message.getText().toString();
    }

    @Test
    public void rightPasswordLogsInAndStoresTheSession() throws Exception {
        loginWith("anna@example.com", "geheim123");

        // Waits on the logged-in flag alone; the asserts that follow then read the other session
        // values.
        waitFor(() -> preferences().getBoolean("teldetecLoggedIn", false));
        assertTrue(preferences().getBoolean("teldetecLoggedIn", false));
        assertFalse(preferences().getString("elmId", "").isEmpty());
        assertFalse(preferences().getString("securitykey", "").isEmpty());
        assertFalse(preferences().getString("customerNumber", "").isEmpty());
        // The password is kept in the preferences as typed, under remotePassword.
        assertEquals("geheim123", preferences().getString("remotePassword", ""));
        // The password travels in the request body, not in the address that logs keep.
        assertTrue(addresses.toString().contains("CustCenterAuthenticate"));
        assertFalse(addresses.toString().contains("geheim123"));
    }

    @Test
    public void wrongPasswordShowsTheServersErrorAndStoresNothing() throws Exception {
        loginWith("anna@example.com", "falsch");

        // A rejected login shows its error as a dialog once the server's answer is handled.
        waitFor(() -> shownDialogText() != null);
        assertEquals("E-Mail-Adresse oder Passwort ist falsch.", shownDialogText());
        assertFalse(preferences().getBoolean("teldetecLoggedIn", false));
        // The empty default shows that no security key was stored.
        assertEquals("", preferences().getString("securitykey", ""));
    }

    @Test
    public void customerCenterUnderMaintenanceSendsNoLogin() throws Exception {
        // Maintenance is switched on before the activity opens; endMaintenance switches it off
        // after the test.
        StubServer.start().setMaintenance("customercenter", "bis 12 Uhr");
        loginWith("anna@example.com", "geheim123");

        waitFor(() -> shownDialogText() != null);
        String text = shownDialogText();
        assertNotNull(text);
        // The first argument is the failure message, so a failing run prints the whole dialog
        // text.
        assertTrue(text, text.contains("bis 12 Uhr"));
        assertFalse(preferences().getBoolean("teldetecLoggedIn", false));
    }

    @Test
    public void emptyPasswordIsRejectedOnTheForm() {
        LoginActivity activity = loginWith("anna@example.com", "");
        // No wait is needed: the form rejects the input without a request, so one idle pass
        // settles the screen.
        shadowOf(Looper.getMainLooper()).idle();

        LoginFragment fragment = (LoginFragment) activity.getLoginFragment();
        assertEquals(activity.getString(at.laendleanzeiger.kleinanzeigen.R.string.login_base_error_password_empty),
                String.valueOf(fragment.textInputPassword.getError()));
        // busy stays false because no login was started.
        assertFalse(activity.presenter.busy);
    }

    @Test
    public void malformedEmailIsRejectedOnTheForm() {
        // An address without an at sign, which the form rejects as wrong format.
        LoginActivity activity = loginWith("anna-example.com", "geheim123");
        shadowOf(Looper.getMainLooper()).idle();

        LoginFragment fragment = (LoginFragment) activity.getLoginFragment();
        assertEquals(activity.getString(at.laendleanzeiger.kleinanzeigen.R.string.login_base_error_email_wrong_format),
                String.valueOf(fragment.textInputEmail.getError()));
        assertFalse(activity.presenter.busy);
    }

    @Test
    public void facebookSignInOfANewCustomerConfirmsTheTermsAndLogsIn() throws Exception {
        // This flow uses no email form. The Facebook button signs in with the account of
        // StandInAccount, and because the server does not know that customer, the terms page is
        // shown first.
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class,
                LoginActivity.createIntent(RuntimeEnvironment.getApplication(), 2, null)).setup().get();
        activity.findViewById(R.id.login_button_sign_in_facebook).performClick();
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("TermsFragment") != null);

        activity.findViewById(R.id.register_terms_button_confirm).performClick();
        // Confirming the terms completes the registration and login, after which the activity
        // finishes itself.
        waitFor(activity::isFinishing);

        assertTrue(activity.isFinishing());
        assertTrue(preferences().getBoolean("facebookLoggedIn", false));
        assertEquals(StandInAccount.ID, preferences().getString("facebookId", ""));
        assertFalse(preferences().getString("securitykey", "").isEmpty());
        // Asks the server directly, blocking on the first RxJava value, whether the account's
        // email now belongs to a customer. This proves the registration reached the server.
        assertTrue(AppComponentHolder.instance.component.api().cusExists(StandInAccount.EMAIL)
                .toBlocking().first().serviceResult.customerExists.isCustomerExists);
    }

    @Test
    public void registrationReturnsToTheLoginWithTheRegisteredEmail() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class,
                LoginActivity.createIntent(RuntimeEnvironment.getApplication(), 2, null)).setup().get();
        activity.findViewById(R.id.login_button_register).performClick();
        // Gives the register page 200 ms of main looper time to open before its fields are filled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        ((TextView) activity.findViewById(R.id.register_text_edit_email)).setText("neu@example.com");
        ((TextView) activity.findViewById(R.id.register_text_edit_password)).setText("Sommer2024!x");
        activity.findViewById(R.id.register_button_register).performClick();
        // Registering ends with a confirmation dialog; its positive button leads back to the
        // login.
        waitFor(() -> ShadowDialog.getLatestDialog() != null);

        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the return to the login page before the form is read.
        shadowOf(Looper.getMainLooper()).idle();

        LoginFragment fragment = (LoginFragment) activity.getLoginFragment();
        assertEquals("neu@example.com", fragment.textEditEmail.getText().toString());
        assertTrue(addresses.toString().contains("CustCenterSaveRegistration"));
        // Only the start of the password is searched, which also catches any address that holds
        // the whole password.
        assertFalse(addresses.toString().contains("Sommer2024"));
    }
}
