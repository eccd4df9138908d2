/*
 * Checks that a search result row shows its ad's picture. It stores a device id, a whole-country
 * search and a query, opens MainActivity, runs by hand each LoadListDataService start that
 * Robolectric recorded, and then polls until the image view of the first ad row is visible.
 */
package de.teldetec.kleinanzeigen.main.presentation.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import app.search3.SearchResultsScreen;

import at.laendleanzeiger.kleinanzeigen.R;

import de.teldetec.flavor.main.presentation.view.MainActivity;
import de.teldetec.kleinanzeigen.service.LoadListDataService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/**
 * A search result row of an ad with a picture shows the picture, loaded from the thumbnail URL
 * that the app sizes for its list.
 */
@RunWith(RobolectricTestRunner.class)
public class ResultRowPictureTest {

    @Test
    public void aResultWithAPictureShowsItInItsRow() throws Exception {
        // Started inside the test, since this class has no class setup.
        StubServer.start();
        // The mountain bike ad of the stub data has a picture.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("deviceId", "picture-test-device")
                .putBoolean("searchWholeCountry", true)
                .putString("lastQuery", "Mountainbike")
                .commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        SearchResultsScreen screen = (SearchResultsScreen) activity.getSupportFragmentManager().findFragmentByTag("screen_search");
        Intent load;
        // Robolectric records started services without running them; only the LoadListDataService
        // starts are run, with flags 0 and start id 1, and other recorded starts are taken and
        // dropped.
        while ((load = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (LoadListDataService.class.getName().equals(load.getComponent().getClassName())) {
                Robolectric.buildService(LoadListDataService.class, load).create().startCommand(0, 1);
            }
        }
        View image = null;
        // At most 200 rounds of idling, a 25 ms sleep and a fixed 480 by 1600 layout, so the poll
        // gives up after at least 5 seconds. The layout is what binds rows to view holders.
        for (int i = 0; i < 200 && (image == null || image.getVisibility() != View.VISIBLE); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
            screen.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
            screen.recyclerView.layout(0, 0, 480, 1600);
            // The row is looked up only once exactly one ad is in the adapter; its position is
            // headerCount because the header rows come before the ads.
            if (screen.adapter.ads.size() == 1) {
                image = screen.recyclerView.findViewHolderForAdapterPosition(screen.adapter.headerCount)
                        .itemView.findViewById(R.id.row_explore_list_item_image);
            }
        }

        // The headline shows that the ad found is the one with a picture.
        assertEquals("Mountainbike 29 Zoll", screen.adapter.ads.get(0).getHeadline());
        assertEquals(View.VISIBLE, image.getVisibility());
    }
}
