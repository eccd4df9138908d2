/*
 * Fetches a page of ads from the stub server through the app's API client and saves them with the
 * ad DAO. It then checks that the saved ads are found as favourites by ad number and that saving
 * an ad again does not add a second entry.
 */
package dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import ads.AdListResponse;

import de.teldetec.kleinanzeigen.data.webservice.entity.ad.AdResult;

import di.AppComponent;
import di.AppComponentHolder;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AdDaoTest {

    @Test
    public void adsFromTheApiSavedAsFavouritesAreFoundAndSavingAgainReplacesThem() {
        StubServer.start();
        AppComponent component = AppComponentHolder.instance.component;
        // Apart from 1 and 20, every argument is null.
        AdListResponse response = component.api().getAds(null, null, null, null, null, null, null, null, null,
                null, null, null, null, 1, null, 20, null, null, null);
        List<AdResult> ads = response.getResult().getAds();
        assertTrue(ads.size() >= 2);
        AdResult first = ads.get(0);
        AdResult second = ads.get(1);

        AdDao adDao = component.adDao();
        adDao.saveAds(Arrays.asList(first, second));
        // Saving the first ad again must leave the count at 2, not 3; the last assertion relies on
        // this.
        adDao.saveAds(Arrays.asList(first));

        assertTrue(adDao.isFavorite(first.getAdNumber()));
        assertTrue(adDao.isFavorite(second.getAdNumber()));
        // An unknown ad number is reported as not a favourite instead of failing.
        assertFalse(adDao.isFavorite("no-such-ad"));
        assertEquals(2, adDao.getCount());
    }
}
