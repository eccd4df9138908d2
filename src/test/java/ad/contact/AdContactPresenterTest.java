/*
 * Each test builds an AdContactPresenter with null collaborators and attaches a RecordingView. It
 * then feeds bindAdResult one AdResult that Gson parses from a small JSON string, and inspects
 * what the view was told. The cases cover distance formatting, the own-ads shortcut, verification
 * badges and the message button.
 */
package ad.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import app.ads4.AdDetailView;

import de.teldetec.kleinanzeigen.addetail.presentation.view.menusheet.PopupMessageDialog;
import de.teldetec.kleinanzeigen.data.webservice.entity.ad.AdResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The rules by which the ad detail's contact area is filled from an ad.
 */
@RunWith(RobolectricTestRunner.class)
public class AdContactPresenterTest {

    /** Remembers what the presenter asked the screen to show. */
    static final class RecordingView implements AdDetailView {
        /**
         * Boxed types, so that null means the presenter never called the setter, as distinct from
         * an explicit false or 0.
         */
        Boolean callVisible, messageVisible, providerTableVisible, emailVerified, phoneVerified, moreFromVendor;
        Integer distanceKm;
        String distance;
        /**
         * Recorded separately because setDistance may receive null, which the distance field alone
         * could not tell apart from no call.
         */
        boolean distanceSet;

        @Override public void setCallButtonVisible(boolean isVisible) { callVisible = isVisible; }
        @Override public void setCallIcon(boolean isVerified) { }
        @Override public void setMessageButtonVisible(boolean isVisible) { messageVisible = isVisible; }
        @Override public void bindOpenUrlButton() { }
        @Override public void setMoreFromVendorVisible(boolean isAvailable) { moreFromVendor = isAvailable; }
        @Override public void setProviderTableVisible(boolean isVisible) { providerTableVisible = isVisible; }
        @Override public void showRegisteredDate(String date, boolean show) { }
        @Override public void setEmailVerifiedVisible(boolean isVerified) { emailVerified = isVerified; }
        @Override public void setPhoneVerifiedVisible(boolean isVerified) { phoneVerified = isVerified; }
        @Override public void setDistance(String distance) { this.distance = distance; distanceSet = true; }
        @Override public void setDistanceKm(int distanceKm) { this.distanceKm = distanceKm; }
        @Override public void setActionsEnabled(boolean enabled) { }
        @Override public String getAdTitle() { return ""; }
        @Override public String getAdNumber() { return ""; }
        @Override public String getString(int resId) { return ""; }
        @Override public void openPopup(String adId, String title, String nickname, String message) { }
        @Override public PopupMessageDialog findPopupDialog() { return null; }
        @Override public void recreateIfShouldAd() { }
    }

    /**
     * The flag is set before bindAdResult because binding reads it to choose between the raw
     * distance text and kilometres, as the own-ads test shows.
     */
    private static RecordingView bind(String adJson, boolean comingFromMyAds) {
        AdContactPresenter presenter = new AdContactPresenter(null, null, null, null, null);
        RecordingView view = new RecordingView();
        presenter.view = view;
        presenter.comingFromMyAds = comingFromMyAds;
        presenter.bindAdResult(new Gson().fromJson(adJson, AdResult.class));
        return view;
    }

    @Test
    public void distanceInMetersIsShownInWholeKilometersAndAtLeastOne() {
        // 2999 m gives 2, so the value is truncated to whole kilometres rather than rounded; 400 m
        // would truncate to 0 but shows as 1, the minimum.
        assertEquals(Integer.valueOf(2), bind("{\"distance\":\"2999\"}", false).distanceKm);
        assertEquals(Integer.valueOf(1), bind("{\"distance\":\"400\"}", false).distanceKm);
        // text that is no number of meters shows no distance
        RecordingView unknown = bind("{\"distance\":\"12.5\"}", false);
        assertNull(unknown.distanceKm);
        assertFalse(unknown.distanceSet);
    }

    @Test
    public void ownAdsShowTheDistanceTextUnchanged() {
        // With comingFromMyAds set, the same 2999 goes to setDistance untouched and setDistanceKm
        // is never called.
        RecordingView view = bind("{\"distance\":\"2999\"}", true);
        assertTrue(view.distanceSet);
        assertEquals("2999", view.distance);
        assertNull(view.distanceKm);
    }

    @Test
    public void verifiedContactsShowTheirBadgesAndTheProviderTable() {
        // Two contacts of types "e" and "t", both verified, light both badges, the provider table
        // and the call button.
        RecordingView view = bind("{\"AdContact\":[{\"verified\":true,\"type\":\"e\",\"contact\":\"a@b.at\"},"
                + "{\"verified\":true,\"type\":\"t\",\"contact\":\"0664 123\"}]}", false);
        assertTrue(view.emailVerified);
        assertTrue(view.phoneVerified);
        assertTrue(view.providerTableVisible);
        assertTrue(view.callVisible);
    }

    @Test
    public void aContactWithoutVerificationFlagClearsAllBadges() {
        // One contact without the flag is enough: every badge and the provider table turn false,
        // even for the verified contact.
        RecordingView view = bind("{\"AdContact\":[{\"verified\":true,\"type\":\"e\",\"contact\":\"a@b.at\"},"
                + "{\"type\":\"t\",\"contact\":\"0664 123\"}]}", false);
        assertFalse(view.emailVerified);
        assertFalse(view.phoneVerified);
        assertFalse(view.providerTableVisible);
    }

    @Test
    public void anAdForCallsOnlyOffersNoMessageButton() {
        // The same contact type hides or shows the button depending on the contact text, and an ad
        // without contacts hides it.
        assertFalse(bind("{\"AdContact\":[{\"type\":\"e\",\"contact\":\"only calls\"}]}", false).messageVisible);
        assertTrue(bind("{\"AdContact\":[{\"type\":\"e\",\"contact\":\"a@b.at\"}]}", false).messageVisible);
        assertFalse(bind("{}", false).messageVisible);
    }
}
