/*
 * Robolectric tests that drive the customer settings screens (contact numbers, privacy switches,
 * password change) against a stub server started once per class. Before each test, storeSession
 * authenticates the shop customer through the API and writes the session keys into the default
 * shared preferences, so every activity built afterwards starts logged in. Tests then press views,
 * poll with waitFor until asynchronous server answers reach the activity, and check view state,
 * intents the activity started, and what the server stored, read back through the same API.
 */
package de.teldetec.kleinanzeigen.profile.presentation.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import at.laendleanzeiger.kleinanzeigen.R;

import com.google.android.material.textfield.TextInputLayout;

import app.subscriptions2.GetSubscriptionsResponse;

import calrovia.AuthenticateResponse;
import calrovia.AuthenticateResult;

import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;
import de.teldetec.kleinanzeigen.data.webservice.model.contacts.ContactItemModel;
import de.teldetec.kleinanzeigen.phoneverification.presentation.view.activity.PhoneVerificationActivity;
import de.teldetec.kleinanzeigen.ui.activity.ChangePasswordActivity;

import de.teldetec.kleinanzeigen.login.presentation.view.fragment.LoginTest;

import di.AppComponentHolder;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;
import at.laendleanzeiger.kleinanzeigen.MainLooper;

/**
 * The contact data, password and privacy settings of a logged-in customer, against the stub server.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactSettingsTest {

    /**
     * Authenticate result of the shop customer; its elmId and securityKey sign the direct API
     * calls. Tests that call storeSession for another user overwrite the preferences but not this
     * field.
     */
    private AuthenticateResult account;

    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    /** Logs the shop customer in through the API and stores the keys, as a login does. */
    @Before
    public void storeSession() {
        account = storeSession("shop@example.com", "laden2024");
    }

    /**
     * toBlocking().first() waits for the server's answer, so the keys are known before anything is
     * written. commit() writes synchronously, so an activity built right after this call reads the
     * new session. The deviceId stored here matches the one sent with the authentication.
     */
    private static AuthenticateResult storeSession(String email, String password) {
        AuthenticateResponse auth = api().custCenterAuthenticate(email, password, "device").toBlocking().first();
        AuthenticateResult result = auth.serviceResult.authenticateResult;
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("teldetecLoggedIn", true)
                .putString("contactLastEmail", email)
                .putString("elmId", String.valueOf(result.elmId))
                .putString("securitykey", result.securityKey)
                .putString("customerNumber", result.cusNo)
                .putString("deviceId", "device").commit();
        return result;
    }

    /**
     * Direct calls go through the component held by AppComponentHolder.
     */
    private static TeldetecJsonApi api() {
        return AppComponentHolder.instance.component.api();
    }

    /**
     * Lets the main looper run while polling until the condition holds, since the activities get
     * their server answers asynchronously.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        MainLooper.waitFor(condition, 100, 50);
    }

    /**
     * Linear scan of the adapter's contacts. The number is the receiver of equals, so a contact
     * with a null value does not throw. For example, contacts with values ["6641112223",
     * "6649998887"] and number "6649998887" give 1; a missing number gives -1.
     */
    private static int positionOf(SettingsActivity activity, String number) {
        for (int i = 0; i < activity.phoneNumbersAdapter.contacts.size(); i++) {
            if (number.equals(activity.phoneNumbersAdapter.contacts.get(i).getValue())) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void phoneNumbersComeFromTheServerAndAnUnverifiedOneOpensTheVerification() throws Exception {
        // The contact is created on the server before the activity exists, so the screen's first
        // load already includes it.
        api().custCenterNewContact(String.valueOf(account.elmId), account.securityKey, "6649998887", "AT",
                ContactItemModel.TYPE_ID_MOBILE_PHONE).toBlocking().first();

        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // The list fills only after the server answers, so the row is awaited before any assertion
        // reads it.
        waitFor(() -> positionOf(activity, "6649998887") >= 0);

        assertEquals("shop@example.com", activity.emailLabel.getText().toString());
        int position = positionOf(activity, "6649998887");
        assertTrue(position >= 0);
        assertFalse(activity.phoneNumbersAdapter.contacts.get(position).isVerified());

        // the unverified row offers the verification, which gets the contact
        activity.phoneNumbersRecyclerView.measure(0, 0);
        // A RecyclerView has no child views until it is measured and laid out. The large bounds
        // leave room for the rows, so getChildAt(position) can reach the verify button of the
        // unverified number.
        activity.phoneNumbersRecyclerView.layout(0, 0, 1000, 1000);
        activity.phoneNumbersRecyclerView.getChildAt(position).findViewById(R.id.phone_number_button_verify).performClick();
        // Under Robolectric the intent is only recorded, not launched, so it can be inspected
        // here.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(PhoneVerificationActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("6649998887", ((ContactItemModel) started.getParcelableExtra("contact")).getValue());
    }

    @Test
    public void switchingAdRemindersIsSavedOnTheServer() throws Exception {
        PrivacyActivity activity = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        // lastResult stays null until the presenter has loaded the subscriptions; reading
        // notificationsAd before then would throw.
        waitFor(() -> activity.presenter.lastResult != null);
        // Taking the opposite of the loaded value makes setChecked a real change, so the switch's
        // listener runs and sends an update.
        boolean wanted = !activity.presenter.lastResult.notificationsAd;

        ((CompoundButton) activity.findViewById(R.id.privacy_switch_notifications_ad)).setChecked(wanted);
        waitFor(() -> activity.presenter.lastResult.notificationsAd == wanted);

        assertEquals(wanted, activity.presenter.lastResult.notificationsAd);
        // Reads the subscription back from the server, proving the change was stored and not only
        // shown.
        GetSubscriptionsResponse stored = api().custCenterGetSubscriptions(String.valueOf(account.elmId), account.securityKey)
                .toBlocking().first();
        assertEquals(wanted, stored.serviceResult.subscriptionsInfo.isSubscribeNotificationsAd);
    }
    @Test
    public void newPhoneNumberIsSavedAndReturnedToTheSettings() throws Exception {
        PhoneNumberEditActivity activity = Robolectric.buildActivity(PhoneNumberEditActivity.class).setup().get();
        activity.phoneNumberEdit.setText("664 7654321");
        activity.saveButton.performClick();
        // The activity finishes once the save has succeeded, so finishing marks the end of the
        // request.
        waitFor(activity::isFinishing);

        assertEquals(android.app.Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The settings screen receives the new contact under this extra key; the value keeps the
        // space typed by the user.
        ContactItemModel saved = shadowOf(activity).getResultIntent().getParcelableExtra("PhoneNumberEditActivity.updated_contact");
        assertEquals("664 7654321", saved.getValue());
        assertEquals(ContactItemModel.TYPE_ID_MOBILE_PHONE, saved.getTypeId());
        assertEquals("AT", saved.getCountry());
    }

    @Test
    public void phoneNumberThatIsNoNumberOfTheCountryIsNotSent() {
        PhoneNumberEditActivity activity = Robolectric.buildActivity(PhoneNumberEditActivity.class).setup().get();
        activity.phoneNumberEdit.setText("000000");
        activity.saveButton.performClick();
        // Runs every task already posted, so any validation or request started by the click has
        // happened before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(activity.getString(R.string.phone_number_error_invalid_format), String.valueOf(activity.phoneNumberInput.getError()));
        assertFalse(activity.isFinishing());
        // A null saveSubscription shows that no save request was started.
        assertEquals(null, activity.presenter.saveSubscription);
    }

    @Test
    public void promoAfterAddingANumberOpensItsVerification() throws Exception {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.phoneNumberAddButton.performClick();
        Intent add = shadowOf(settings).getNextStartedActivity();
        // Building the edit screen from the recorded intent gives it whatever extras the settings
        // screen put in.
        PhoneNumberEditActivity edit = Robolectric.buildActivity(PhoneNumberEditActivity.class, add).setup().get();
        edit.phoneNumberEdit.setText("664 1239876");
        edit.saveButton.performClick();
        waitFor(edit::isFinishing);
        // Separately built activities do not pass results to each other, so the edit screen's
        // result is handed to the settings screen by hand.
        shadowOf(settings).receiveResult(add, android.app.Activity.RESULT_OK, shadowOf(edit).getResultIntent());
        waitFor(() -> settings.presenter.pendingRunnable != null);
        // pendingRunnable being set means the presenter has scheduled the promo. Advancing the
        // looper clock by 500 ms runs delayed posts due within that time, which shows the dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        DialogFragment promo = (DialogFragment) settings.getSupportFragmentManager().findFragmentByTag("VerifyPromo");
        promo.getDialog().findViewById(R.id.dialog_verify_phone_promo_verify_button).performClick();

        Intent started = shadowOf(settings).getNextStartedActivity();
        assertEquals(PhoneVerificationActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("664 1239876", ((ContactItemModel) started.getParcelableExtra("contact")).getValue());
    }

    @Test
    public void privacyAfterAnEmailLoginShowsNoFacebookLogin() throws Exception {
        PrivacyActivity activity = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        waitFor(() -> activity.presenter.lastResult != null);

        // The session comes from an email login, so the Facebook group is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.privacy_group_facebook).getVisibility());
    }

    @Test
    public void unsubscribedNewsletterShowsTheSwitchOff() throws Exception {
        // Puts the server in a state where the newsletter switch starts checked, as the next
        // assertion requires.
        api().custCenterUpdateSubscription(String.valueOf(account.elmId), account.securityKey, 1, 1, 1).toBlocking().first();
        PrivacyActivity activity = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        waitFor(() -> activity.presenter.lastResult != null);
        CompoundButton newsletter = activity.findViewById(R.id.privacy_switch_newsletter);
        assertTrue(newsletter.isChecked());

        newsletter.setChecked(false);
        // Turning the switch off asks for confirmation first; idling lets the dialog appear so it
        // can be read below.
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // the confirm runs, and the server's answer comes before the dialog's dismissal is handled
        shadowOf(Looper.getMainLooper()).runOneTask();
        // Polls the server up to 100 times, 50 ms apart, and leaves the loop early once the
        // newsletter flag is false.
        for (int i = 0; i < 100 && api().custCenterGetSubscriptions(String.valueOf(account.elmId), account.securityKey)
                .toBlocking().first().serviceResult.subscriptionsInfo.isSubscribeNewsletter; i++) {
            Thread.sleep(50);
        }
        // Gives the answer time to be posted to the main looper before idle runs the queued tasks.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();

        // After the confirmed unsubscribe, the switch must stay off and the info text must match.
        assertFalse(newsletter.isChecked());
        assertEquals(activity.getString(R.string.privacy_info_newsletter_unsubscribe),
                ((TextView) activity.findViewById(R.id.privacy_info_newsletter)).getText().toString());
    }

    @Test
    public void newPasswordIsSavedWithTheSetButton() throws Exception {
        // Replaces the stored session with another customer so the password change affects only
        // that account; the account field still holds the shop customer.
        storeSession("anna@example.com", "geheim123");
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.settings_password_button_edit).performClick();
        ChangePasswordActivity activity = Robolectric.buildActivity(ChangePasswordActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();

        TextInputLayout first = activity.findViewById(R.id.change_password_text_input_password_new_first);
        TextInputLayout second = activity.findViewById(R.id.change_password_text_input_password_new_second);
        assertEquals(activity.getString(R.string.change_password_hint_password_new_first), String.valueOf(first.getHint()));
        assertEquals(activity.getString(R.string.change_password_hint_password_new_second), String.valueOf(second.getHint()));
        first.getEditText().setText("Fruehling2025");
        second.getEditText().setText("Fruehling2025");
        Button set = activity.findViewById(R.id.change_password_button_action_set);
        assertEquals(activity.getString(R.string.change_password_button_set), set.getText().toString());
        // Collects the addresses of requests made from here on, so it is started before the click.
        List<String> addresses = LoginTest.recordAddresses();
        set.performClick();
        waitFor(activity::isFinishing);

        assertTrue(activity.isFinishing());
        // The new password travels in the request body, not in the address that logs keep.
        assertTrue(addresses.toString().contains("CustCenterChangePassword"));
        assertFalse(addresses.toString().contains("Fruehling2025"));
        // Logging in with the new password works only if the server stored it.
        assertNotNull(api().custCenterAuthenticate("anna@example.com", "Fruehling2025", "device").toBlocking().first()
                .serviceResult.authenticateResult);
    }

    @Test
    public void aPasswordChangeAnsweredWhileTheUserIsAwayEndsTheScreenOnReturn() throws Exception {
        // The new password equals the current one, so the account's login stays as it was for
        // other tests.
        storeSession(StubServer.SELLER_EMAIL, StubServer.SELLER_PASSWORD);
        ActivityController<ChangePasswordActivity> controller = Robolectric.buildActivity(ChangePasswordActivity.class).setup();
        ChangePasswordActivity activity = controller.get();
        ((TextView) activity.findViewById(R.id.change_password_text_edit_password_new_first)).setText(StubServer.SELLER_PASSWORD);
        ((TextView) activity.findViewById(R.id.change_password_text_edit_password_new_second)).setText(StubServer.SELLER_PASSWORD);
        activity.findViewById(R.id.change_password_button_action_set).performClick();

        // The user leaves the app before the answer has come, and comes back.
        controller.pause().stop();
        controller.restart().resume();
        waitFor(activity::isFinishing);

        assertTrue(activity.isFinishing());
    }
}
