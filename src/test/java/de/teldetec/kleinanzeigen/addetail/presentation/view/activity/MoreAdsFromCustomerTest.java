/*
 * Opens MoreAdsFromCustomerActivity for the seller's customer number and waits until his ads fill
 * the list's adapter. A row is tapped by laying out the RecyclerView and clicking its view holder,
 * which adds an AdDetailPagerFragment that hides the list. Each ad's page is an
 * AbstractAdDetailFragment found among the pager's child fragments by ad number. The tests cover
 * going back to the list, a deleted neighbouring ad whose error waits until its page is shown, and
 * hiding the "more from vendor" row on an ad opened from this list.
 */
package de.teldetec.kleinanzeigen.addetail.presentation.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import account.UserCredentials;

import ads.AdResultResponse;

import app.addetail.fragments.MoreAdsFromCustomerFragment;
import app.dialog.InfoDialogFragment;

import at.laendleanzeiger.kleinanzeigen.R;

import de.teldetec.kleinanzeigen.addetail.presentation.view.fragment.AbstractAdDetailFragment;
import de.teldetec.kleinanzeigen.data.webservice.entity.ad.AdResult;
import de.teldetec.kleinanzeigen.myads.presentation.view.fragment.MyAdsFlowTest;

import di.AppComponent;
import di.AppComponentHolder;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;
import at.laendleanzeiger.kleinanzeigen.MainLooper;

/**
 * The seller's other ads (the detail's "more from vendor" row) and the detail pager over them.
 */
@RunWith(RobolectricTestRunner.class)
public class MoreAdsFromCustomerTest {

    /**
     * Set anew in setUp before each test; the tests share these fields and read them.
     */
    private AppComponent component;
    /**
     * Holds the seller's customer number, elmId and security key, used to open his list and to
     * list and delete his own ads.
     */
    private UserCredentials seller;
    private MoreAdsFromCustomerActivity activity;
    private MoreAdsFromCustomerFragment list;

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        component = AppComponentHolder.instance.component;
        // The seller's own login gives his customer number and his ads' passwords.
        seller = MyAdsFlowTest.login(component, StubServer.SELLER_EMAIL, StubServer.SELLER_PASSWORD);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MoreAdsFromCustomerActivity.class);
        // The extra's key must match the one the activity reads.
        intent.putExtra("CustomerAdsActivity.customerNumber", seller.customerNumber);
        activity = Robolectric.buildActivity(MoreAdsFromCustomerActivity.class, intent).setup().get();
        list = (MoreAdsFromCustomerFragment) activity.getSupportFragmentManager().findFragmentByTag("MoreAdsFromCustomerFragment");
        // More than two ads are needed, because the tests use positions 0 and 1 and search the
        // list for a particular ad.
        waitFor(() -> list.adapter.ads.size() > 2);
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        MainLooper.waitFor(condition, 200, 25);
    }

    /** Taps the list's row of the ad at the position, as a user does. */
    private Fragment tapRow(int position) {
        RecyclerView rows = list.getView().findViewById(R.id.recycler_view);
        // Robolectric does no layout on its own, and without it the RecyclerView creates no view
        // holders, so findViewHolderForAdapterPosition would return null.
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 480, 2000);
        rows.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Idling commits the fragment transaction started by the click, so the pager can be found
        // by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentByTag("AdDetailPagerFragment");
    }

    private static AbstractAdDetailFragment page(Fragment pager, String adNumber) {
        // Only pages the pager has created are child fragments; if none has the ad number, null is
        // returned and the callers' waits keep polling.
        for (Fragment child : pager.getChildFragmentManager().getFragments()) {
            if (adNumber.equals(((AbstractAdDetailFragment) child).adNumber)) {
                return (AbstractAdDetailFragment) child;
            }
        }
        return null;
    }

    @Test
    public void anOpenedAdHidesTheListUntilBack() throws Exception {
        Fragment pager = tapRow(0);

        assertNotNull(pager);
        assertTrue(pager.isVisible());
        assertTrue(list.isHidden());

        // Back removes the pager fragment and shows the list again.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(list.isHidden());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("AdDetailPagerFragment"));
    }

    @Test
    public void aDeletedNeighbourAdShowsItsMessageWhenItsPageIsShown() throws Exception {
        // The second ad of the list is deleted after the list was loaded.
        String gone = list.adapter.ads.get(1).getAdNumber();
        AdResultResponse own = component.api().custCenterGetAdList(seller.elmId, seller.securityKey, 100, 0).toBlocking().first();
        for (AdResult ad : own.serviceResult.adResultSet.adList) {
            if (ad.getAdNumber().equals(gone)) {
                // Deleting needs the ad's password, which only the seller's own ad list provides.
                component.api().deleteAd(gone, ad.getAdPassword()).toBlocking().first();
            }
        }

        Fragment pager = tapRow(0);
        // The ViewPager also builds the page next to the shown one, so the deleted ad at position
        // 1 loads in the background and keeps its error as pendingErrorMessage.
        waitFor(() -> page(pager, gone) != null && page(pager, gone).pendingErrorMessage != null);
        String message = activity.getString(R.string.ad_not_exist_format, activity.getString(R.string.app_name));
        assertEquals(message, page(pager, gone).pendingErrorMessage);
        // While that page is off screen, no error dialog may appear.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("ErrorDialog"));

        ((ViewPager) pager.getView().findViewById(R.id.pager)).setCurrentItem(1);
        // Showing page 1 turns the pending message into an ErrorDialog.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("ErrorDialog") != null);
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("ErrorDialog"));
        assertEquals(message, InfoDialogFragment.message);
    }

    @Test
    public void anAdWithPicturesOpenedFromTheListDoesNotOfferTheListAgain() throws Exception {
        // The table has a picture, so its page shows the ad from the list without reloading it.
        int position = 0;
        while (!"Esstisch Eiche mit 4 Stühlen".equals(list.adapter.ads.get(position).getHeadline())) position++;
        String adNumber = list.adapter.ads.get(position).getAdNumber();
        // The ad must have pictures; per the test's comment, its page then shows the list's data
        // without reloading it.
        assertFalse(list.adapter.ads.get(position).getAdImageList().isEmpty());

        Fragment pager = tapRow(position);
        // adShown marks that the page has displayed the ad, so the row's visibility can be
        // checked.
        waitFor(() -> page(pager, adNumber) != null && page(pager, adNumber).adShown);
        // The ad was opened from the seller's own list, so the link to more ads from him is
        // hidden.
        assertEquals(View.GONE, page(pager, adNumber).getView().findViewById(R.id.addetail_offer_more_from_vendor_row).getVisibility());
    }
}
