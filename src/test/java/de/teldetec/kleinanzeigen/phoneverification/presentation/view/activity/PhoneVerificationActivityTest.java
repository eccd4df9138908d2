/*
 * Runs PhoneVerificationActivity under Robolectric against the stub server, which keeps the code
 * it sent to each number. Every test logs the same user in through the API and writes the session
 * keys into the default preferences, then starts the activity with a mobile contact. requestCode
 * taps the request button and waits for the code fragment, and typeCodeAndSubmit types the digits
 * as key events before tapping submit. The right code finishes with RESULT_OK and the contact id,
 * a wrong or short code shows the error and keeps the screen, and a lock time stored for the
 * contact shows the attempts fragment instead of the request.
 */
package de.teldetec.kleinanzeigen.phoneverification.presentation.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import at.laendleanzeiger.kleinanzeigen.R;

import app.network.AppPreferences;

import calrovia.AuthenticateResponse;

import de.teldetec.kleinanzeigen.data.webservice.model.contacts.ContactItemModel;

import di.AppComponentHolder;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import stubserver.StubServer;
import at.laendleanzeiger.kleinanzeigen.MainLooper;

/**
 * Verifying a phone number: the stub server "sends" a code to the number and checks the typed one.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneVerificationActivityTest {

    /**
     * The tests call start() again later only for its return value, the server that recorded the
     * sent codes.
     */
    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    /** Logs ben in through the API and stores his account keys, as a login does. */
    @Before
    public void storeSession() {
        // toBlocking().first() waits for the single reply, so the keys exist before any activity
        // is built.
        AuthenticateResponse auth = AppComponentHolder.instance.component.api()
                .custCenterAuthenticate("ben@example.com", "passwort1", "device").toBlocking().first();
        // The same keys a login stores; commit writes them synchronously, before the activity
        // reads them in setup.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("teldetecLoggedIn", true)
                .putString("elmId", String.valueOf(auth.serviceResult.authenticateResult.elmId))
                .putString("securitykey", auth.serviceResult.authenticateResult.securityKey)
                .putString("deviceId", "device").commit();
    }

    /**
     * The result of MainLooper.waitFor is dropped, so a timeout does not fail here; the assertions
     * after each wait catch it.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        MainLooper.waitFor(condition, 100, 50);
    }

    /**
     * Builds a mobile contact with the fixed id 4711, which sentCodeVerifiesTheNumber expects back
     * in the result intent; value and original value are both the number.
     */
    private static ContactItemModel mobileContact(String number) {
        ContactItemModel contact = new ContactItemModel();
        contact.setId(4711);
        contact.setTypeId(ContactItemModel.TYPE_ID_MOBILE_PHONE);
        contact.setCountry("AT");
        contact.setValue(number);
        contact.setValueOriginal(number);
        return contact;
    }

    /**
     * setup() takes the activity through create, start and resume, so the first fragment is
     * already chosen when this returns.
     */
    private static PhoneVerificationActivity start(ContactItemModel contact) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhoneVerificationActivity.class);
        intent.putExtra("contact", contact);
        intent.putExtra("analytic_source", "Settings");
        return Robolectric.buildActivity(PhoneVerificationActivity.class, intent).setup().get();
    }

    /** Requests the code and waits until the code screen is shown. */
    private static void requestCode(PhoneVerificationActivity activity) throws InterruptedException {
        activity.findViewById(R.id.phone_verification_code_button_request).performClick();
        waitFor(() -> activity.getCodeSubmitFragment() != null);
        // Needed because waitFor itself does not fail when the fragment never appears.
        assertNotNull(activity.getCodeSubmitFragment());
    }

    /** Types the code on the keyboard, one key per digit into the field that has the focus. */
    private static void typeCodeAndSubmit(PhoneVerificationActivity activity, String code) {
        for (char digit : code.toCharArray()) {
            // Maps a digit to its key code: '7' gives KEYCODE_0 + 7, which is KEYCODE_7. Each
            // digit is sent as a down and an up event so the focused field gets a full key press.
            int key = KeyEvent.KEYCODE_0 + (digit - '0');
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
        }
        activity.findViewById(R.id.phone_verification_code_button_submit).performClick();
    }

    @Test
    public void sentCodeVerifiesTheNumber() throws Exception {
        PhoneVerificationActivity activity = start(mobileContact("6641112223"));
        requestCode(activity);
        // The server keeps the code per number, so each test uses its own number and reads only
        // the code sent to it.
        String code = StubServer.start().sentCode("6641112223");
        assertNotNull(code);

        typeCodeAndSubmit(activity, code);
        waitFor(activity::isFinishing);

        assertTrue(activity.isFinishing());
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals(4711, shadow.getResultIntent().getIntExtra("PhoneVerificationActivity.verify_contact_id", -1));
    }

    @Test
    public void wrongCodeShowsTheErrorAndKeepsTheScreen() throws Exception {
        PhoneVerificationActivity activity = start(mobileContact("6643334445"));
        requestCode(activity);
        String code = StubServer.start().sentCode("6643334445");
        // Picks a four-digit code that is sure to differ from the sent one: if the server sent
        // 1234, 4321 is typed instead.
        String wrong = code.equals("1234") ? "4321" : "1234";

        typeCodeAndSubmit(activity, wrong);
        waitFor(() -> activity.findViewById(R.id.phone_verification_code_error_message).getVisibility() == View.VISIBLE);

        assertEquals(View.VISIBLE, activity.findViewById(R.id.phone_verification_code_error_message).getVisibility());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void codeWithoutFourDigitsIsNotSent() throws Exception {
        PhoneVerificationActivity activity = start(mobileContact("6645556667"));
        requestCode(activity);

        typeCodeAndSubmit(activity, "12");
        // Idling the main looper is enough here, because the short code is refused before any
        // request is made.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.phone_verification_code_error_message).getVisibility());
        // verifySubscription staying null shows the presenter never started the verify call.
        assertNull(activity.presenter.verifySubscription);
    }

    @Test
    public void numberWithARecentCodeShowsTheAttemptsErrorInsteadOfARequest() {
        ContactItemModel contact = mobileContact("6647778889");
        // Stores a lock time one minute in the past under the contact's hashCode, so on start the
        // activity finds a recent attempt and shows ErrorAttemptsFragment instead of the request
        // screen.
        new AppPreferences(RuntimeEnvironment.getApplication())
                .addPhoneVerificationLockTime(contact.hashCode(), System.currentTimeMillis() - 60000L);

        PhoneVerificationActivity activity = start(contact);

        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("ErrorAttemptsFragment"));
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("CodeRequestFragment"));
    }
}
