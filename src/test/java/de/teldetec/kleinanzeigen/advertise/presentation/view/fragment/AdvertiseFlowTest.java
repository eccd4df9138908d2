package de.teldetec.kleinanzeigen.advertise.presentation.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import account.UserCredentials;

import ads.AdResultResponse;


import at.laendleanzeiger.kleinanzeigen.R;


import de.teldetec.flavor.myads.presentation.view.activity.MyAdsActivity;
import de.teldetec.kleinanzeigen.advertise.presentation.view.activity.AdvertiseActivity;
import de.teldetec.kleinanzeigen.data.webservice.entity.ad.AdResult;
import de.teldetec.kleinanzeigen.data.webservice.entity.category.Category;
import de.teldetec.kleinanzeigen.location.presentation.model.GeoInformationItemModel;
import de.teldetec.kleinanzeigen.myads.presentation.view.activity.AbstractMyAdsActivity;

import di.AppComponent;
import di.AppComponentHolder;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import de.teldetec.kleinanzeigen.myads.presentation.view.fragment.MyAdsFlowTest;
import stubserver.StubServer;

/**
 * The insert/edit screen against the stub server: a filled form is sent and the server then lists
 * the ad; the form's own checks stop a short title before anything is sent.
 */
@RunWith(RobolectricTestRunner.class)
public class AdvertiseFlowTest {

    private AppComponent component;
    private UserCredentials user;

    @Before
    public void setUp() {
        StubServer.start();
        component = AppComponentHolder.instance.component;
        user = MyAdsFlowTest.login(component, StubServer.USER_EMAIL, StubServer.USER_PASSWORD);
        // A device on wifi, as the send tracking reads the connection type.
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(wifi);
    }

    /** ButterKnife ignores a click right after another until the main looper ran; each test starts fresh. */
    private static void clickSend(AdvertiseFragment fragment) {
        ReflectionHelpers.setStaticField(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
        fragment.btnSend.performClick();
    }


    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("condition not reached", condition.getAsBoolean());
    }

    private AdResult serverAd(String headline) {
        AdResultResponse response = component.api()
                .custCenterGetAdList(user.elmId, user.securityKey, 100, 0).toBlocking().first();
        for (AdResult ad : response.serviceResult.adResultSet.adList) {
            if (headline.equals(ad.getHeadline())) {
                return ad;
            }
        }
        return null;
    }

    private static AdvertiseFragment open(Intent intent) throws InterruptedException {
        AdvertiseActivity activity = Robolectric.buildActivity(AdvertiseActivity.class, intent).setup().get();
        final AdvertiseFragment fragment =
                (AdvertiseFragment) activity.getSupportFragmentManager().findFragmentByTag("AdvertiseFragment");
        assertNotNull(fragment);
        waitFor(() -> !fragment.presenter.isLoadingAccount && !fragment.presenter.isUploading);
        return fragment;
    }

    /** What the category, description and contact screens hand back, as their results. */
    private static void fillForm(AdvertiseFragment fragment, String headline) throws InterruptedException {
        fragment.etHeadline.setText(headline);

        Intent category = new Intent();
        category.putExtra("CategoryActivity.category", (android.os.Parcelable) new Category("1.2", "Computer & Zubehör", "102", ""));
        fragment.onActivityResult(2, Activity.RESULT_OK, category);
        waitFor(() -> fragment.upsellOptions != null);

        Intent description = new Intent();
        description.putExtra("AdvertiseEditorActivity.description", "Gut erhaltener Monitor, 24 Zoll, mit Kabel.");
        description.putExtra("AdvertiseEditorActivity.isInputValid", true);
        fragment.onActivityResult(3, Activity.RESULT_OK, description);

        GeoInformationItemModel dornbirn = new GeoInformationItemModel();
        dornbirn.districtId = 2;
        dornbirn.cityId = 21;
        dornbirn.regionId = 6850;
        dornbirn.prefix = "6850";
        dornbirn.postalCode = "AT";
        dornbirn.title = "Dornbirn";
        Intent contact = new Intent();
        contact.putExtra("AdvertiseContactActivity.location", dornbirn);
        fragment.onActivityResult(4, Activity.RESULT_OK, contact);

        fragment.etPrice.setText("80");
    }

    @Test
    public void insertedAdIsStoredOnTheServerAndOpensMyAds() throws Exception {
        final AdvertiseFragment fragment = open(new Intent());
        final String headline = "Monitor 24 Zoll " + System.nanoTime();
        fillForm(fragment, headline);

        clickSend(fragment);
        waitFor(() -> serverAd(headline) != null);

        AdResult stored = serverAd(headline);
        assertEquals("Gut erhaltener Monitor, 24 Zoll, mit Kabel.", stored.getText());
        // The server's number comes back into the form's ad.
        waitFor(() -> fragment.ad.getAdNumber() != null);
        assertEquals(stored.getAdNumber(), fragment.ad.getAdNumber());

        // With upsell options on offer the user is asked about them (autopush 6 or upsell 5);
        // declining finishes the submit into My Ads.
        Intent declined = new Intent();
        declined.putExtra("AutopushActivity.isAutopush", false);
        declined.putExtra("UpsellResult.isUpsold", false);
        int request = fragment.presenter.upsellOptions.featured ? 6 : 5;
        fragment.onActivityResult(request, Activity.RESULT_OK, declined);

        Intent next = shadowOf(fragment.getActivity()).getNextStartedActivity();
        while (next != null && !MyAdsActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = shadowOf(fragment.getActivity()).getNextStartedActivity();
        }
        assertNotNull("my ads must open after the submit", next);
        assertTrue(next.getBooleanExtra(AbstractMyAdsActivity.EXTRA_IS_NEW_AD, false));
        AdResult published = next.getParcelableExtra(AbstractMyAdsActivity.EXTRA_PUBLISHED_AD);
        assertEquals(stored.getAdNumber(), published.getAdNumber());
    }

    @Test
    public void tooShortTitleIsRejectedAndNothingIsSent() throws Exception {
        final AdvertiseFragment fragment = open(new Intent());
        fillForm(fragment, "ab");

        clickSend(fragment);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(fragment.getString(R.string.advertise_error_title_length, 3, 100),
                String.valueOf(fragment.etHeadline.getError()));
        assertEquals(fragment.getString(R.string.advertise_missing_data), ShadowToast.getTextOfLatestToast());
        assertNull(fragment.presenter.maintenanceSubscription);
        assertNull(serverAd("ab"));
    }
}
