/*
 * Runs ReadAdCall and AdDetailCall against the stub server, which starts once for the class, and
 * wraps the app component's API in an AdApiHolder. Each call blocks on the first emitted
 * AdDetailData, so assertions run on the test thread. The success cases check the ad's fields; the
 * failure case checks the error's code and message.
 */
package app.ad.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import addetail.AdDetailData;

import api.ApiException;

import de.teldetec.kleinanzeigen.data.webservice.entity.ad.AdResult;

import di.AppComponentHolder;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import rx.Observable;

import stubserver.StubServer;

/**
 * The calls the ad detail screen loads an ad with, against the stub server.
 */
@RunWith(RobolectricTestRunner.class)
public class AdDetailCallTest {

    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    private static AdApiHolder holder() {
        return new AdApiHolder(AppComponentHolder.instance.component.api());
    }

    @SuppressWarnings("unchecked")
    private static AdDetailData load(Object call) {
        // first() waits for one item; an error emitted by the call is rethrown here instead of
        // being returned.
        return ((Observable<AdDetailData>) call).toBlocking().first();
    }

    @Test
    public void readingAnAdGivesItsData() {
        AdDetailData data = load(new ReadAdCall(holder(), "40000001").call());

        assertTrue(data.isSuccess());
        AdResult ad = data.getAdResult();
        assertNotNull(ad);
        assertEquals("40000001", ad.getAdNumber());
        assertEquals("Smartphone 128 GB, wie neu", ad.getHeadline());
        assertEquals("Dornbirn", ad.getCity());
    }

    @Test
    public void theDetailCallWithASearchPositionGivesTheDistance() {
        // Bregenz, about 10 km from the ad in Dornbirn; positions go as 1/100000 degrees
        AdDetailData data = load(new AdDetailCall(holder(), "40000001", "4750310", "974710").call());

        assertTrue(data.isSuccess());
        // Only the presence of a distance is checked, not its value; the search position given,
        // 4750310 and 974710, reads as 47.5031 and 9.7471 degrees.
        assertNotNull(data.getAdResult().getDistance());
        assertFalse(data.getAdResult().getDistance().isEmpty());
    }

    @Test
    public void anUnknownAdEndsInAnApiExceptionWithTheServerCode() {
        try {
            load(new ReadAdCall(holder(), "12345").call());
            // fail sits inside the try but throws an AssertionError, which the RuntimeException
            // catch does not swallow.
            fail("an unknown ad must fail");
        } catch (RuntimeException e) {
            assertTrue(e.getCause() instanceof ApiException);
            ApiException error = (ApiException) e.getCause();
            // the detail screen shows its "ad no longer exists" dialog for code 402
            assertEquals(402L, error.serviceResult.getResultCode());
            assertEquals("Diese Anzeige existiert nicht mehr.", error.errorMessage);
        }
    }
}
