package de.teldetec.kleinanzeigen.profile.presentation.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.CompoundButton;

import at.laendleanzeiger.kleinanzeigen.R;

import app.subscriptions2.GetSubscriptionsResponse;

import calrovia.AuthenticateResponse;
import calrovia.AuthenticateResult;

import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;
import de.teldetec.kleinanzeigen.data.webservice.model.contacts.ContactItemModel;
import de.teldetec.kleinanzeigen.phoneverification.presentation.view.activity.PhoneVerificationActivity;

import di.AppComponentHolder;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/**
 * The contact data and privacy settings of a logged-in customer, against the stub server.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactSettingsTest {

    private AuthenticateResult account;

    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    /** Logs the shop customer in through the API and stores the keys, as a login does. */
    @Before
    public void storeSession() {
        AuthenticateResponse auth = api().custCenterAuthenticate("shop@example.com", "laden2024", "device").toBlocking().first();
        account = auth.serviceResult.authenticateResult;
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("teldetecLoggedIn", true)
                .putString("contactLastEmail", "shop@example.com")
                .putString("elmId", String.valueOf(account.elmId))
                .putString("securitykey", account.securityKey)
                .putString("customerNumber", account.cusNo)
                .putString("deviceId", "device").commit();
    }

    private static TeldetecJsonApi api() {
        return AppComponentHolder.instance.component.api();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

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
        api().custCenterNewContact(String.valueOf(account.elmId), account.securityKey, "6649998887", "AT",
                ContactItemModel.TYPE_ID_MOBILE_PHONE).toBlocking().first();

        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        waitFor(() -> positionOf(activity, "6649998887") >= 0);

        assertEquals("shop@example.com", activity.emailLabel.getText().toString());
        int position = positionOf(activity, "6649998887");
        assertTrue(position >= 0);
        assertFalse(activity.phoneNumbersAdapter.contacts.get(position).isVerified());

        // the unverified row offers the verification, which gets the contact
        activity.phoneNumbersRecyclerView.measure(0, 0);
        activity.phoneNumbersRecyclerView.layout(0, 0, 1000, 1000);
        activity.phoneNumbersRecyclerView.getChildAt(position).findViewById(R.id.phone_number_button_verify).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(PhoneVerificationActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("6649998887", ((ContactItemModel) started.getParcelableExtra("contact")).getValue());
    }

    @Test
    public void switchingAdRemindersIsSavedOnTheServer() throws Exception {
        PrivacyActivity activity = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        waitFor(() -> activity.presenter.lastResult != null);
        boolean wanted = !activity.presenter.lastResult.notificationsAd;

        ((CompoundButton) activity.findViewById(R.id.privacy_switch_notifications_ad)).setChecked(wanted);
        waitFor(() -> activity.presenter.lastResult.notificationsAd == wanted);

        assertEquals(wanted, activity.presenter.lastResult.notificationsAd);
        GetSubscriptionsResponse stored = api().custCenterGetSubscriptions(String.valueOf(account.elmId), account.securityKey)
                .toBlocking().first();
        assertEquals(wanted, stored.serviceResult.subscriptionsInfo.isSubscribeNotificationsAd);
    }
    @Test
    public void newPhoneNumberIsSavedAndReturnedToTheSettings() throws Exception {
        PhoneNumberEditActivity activity = Robolectric.buildActivity(PhoneNumberEditActivity.class).setup().get();
        activity.phoneNumberEdit.setText("664 7654321");
        activity.saveButton.performClick();
        waitFor(activity::isFinishing);

        assertEquals(android.app.Activity.RESULT_OK, shadowOf(activity).getResultCode());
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
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(activity.getString(R.string.phone_number_error_invalid_format), String.valueOf(activity.phoneNumberInput.getError()));
        assertFalse(activity.isFinishing());
        assertEquals(null, activity.presenter.saveSubscription);
    }
}
