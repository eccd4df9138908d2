/*
 * Builds an AdSource from the app component's API, preferences and context, and runs an
 * AdsLoadCall for one vendor with a page number and page size. It then blocks for the first
 * AdListResponse. The test asks for pages 1 and 2 of three ads each.
 */
package app.ad.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import ads.AdListResponse;

import de.teldetec.kleinanzeigen.data.webservice.entity.ad.AdResult;

import di.AppComponent;
import di.AppComponentHolder;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import rx.Observable;

import stubserver.StubServer;

/**
 * Loading a vendor's further ads page by page, as the ad detail offers them.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsLoadCallTest {

    /** The stub server's second user (Ben), who has the most ads. */
    private static final String VENDOR = "100002";

    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    @SuppressWarnings("unchecked")
    private static AdListResponse load(int page, int size) {
        AppComponent component = AppComponentHolder.instance.component;
        AdSource source = new AdSource(component.api(), component.preferences(), component.context());
        // The remaining arguments are a fixed string and two nulls.
        Object call = new AdsLoadCall(source, VENDOR, page, size, "device-vendor-ads", null, null).call();
        return ((Observable<AdListResponse>) call).toBlocking().first();
    }

    @Test
    public void onlyTheVendorsAdsAreLoadedInPages() {
        AdListResponse first = load(1, 3);
        AdListResponse second = load(2, 3);

        assertTrue(first.isSuccess());
        assertEquals(3, first.getResult().getAds().size());
        // A total above 3 means the vendor has more ads than page 1 holds.
        assertTrue(first.getResult().getTotalCount() > 3);
        for (AdListResponse page : new AdListResponse[]{first, second}) {
            for (AdResult ad : page.getResult().getAds()) {
                // Every ad on both pages must carry the vendor's customer number.
                assertEquals(VENDOR, ad.getCustomerNo());
            }
        }
        // the second page goes on where the first ended
        for (AdResult ad : second.getResult().getAds()) {
            // contains compares with AdResult's equals, so that method decides whether the pages
            // are disjoint.
            assertFalse(first.getResult().getAds().contains(ad));
        }
    }
}
