package at.laendleanzeiger.kleinanzeigen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.function.BooleanSupplier;

import de.greenrobot.event.EventBus;
import de.teldetec.flavor.addetail.presentation.view.activity.AdDetailActivity;
import de.teldetec.flavor.main.presentation.view.MainActivity;
import de.teldetec.flavor.ui.AdLocationActivity;
import de.teldetec.kleinanzeigen.search.presentation.view.activity.SearchFilterActivity;
import de.teldetec.kleinanzeigen.service.LoadListDataService;
import de.teldetec.kleinanzeigen.service.LocateUserService;
import permissions.PermissionHelper;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/**
 * The screens that lean on Google Play services and on permissions that the manifest declares:
 * the search filter with its map, an ad's map, and locating the user.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayServicesScreensTest {

    public static final class LocationCatcher {
        LocateUserService.LocationEvent event;

        public void onEvent(LocateUserService.LocationEvent event) {
            this.event = event;
        }
    }

    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next activity that the given one started, opened as the system would. */
    private static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
    }

    @Test
    public void filterScreenOpensWithItsMapAndLocatesTheUser() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent load;
        while (!LoadListDataService.class.getName().equals(
                (load = shadowOf(main).getNextStartedService()).getComponent().getClassName())) {
            // other services of the start
        }
        Robolectric.buildService(LoadListDataService.class, load).create().startCommand(0, 1);
        RecyclerView list = main.findViewById(R.id.search_results_recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() > 3);
        layOut(list);
        main.findViewById(R.id.explore_set_filter_button).performClick();

        SearchFilterActivity filter = follow(main, SearchFilterActivity.class);
        assertNotNull(filter.findViewById(R.id.fragment_search_filter_location_map));

        // "Locate me": the user grants the location permission in the system dialog.
        filter.findViewById(R.id.fragment_search_filter_location_button_find_location).performClick();
        String[] asked = shadowOf(filter).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, asked[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        filter.onRequestPermissionsResult(PermissionHelper.REQUEST_CODE, asked,
                new int[] {PackageManager.PERMISSION_GRANTED});

        Intent locate = shadowOf(filter).getNextStartedService();
        assertEquals(LocateUserService.class.getName(), locate.getComponent().getClassName());
        LocationCatcher catcher = new LocationCatcher();
        EventBus.getDefault().register(catcher);
        Robolectric.buildService(LocateUserService.class, locate).create().startCommand(0, 1);
        waitFor(() -> catcher.event != null);
        EventBus.getDefault().unregister(catcher);
        assertNotNull("the location service answered nothing", catcher.event);
    }

    @Test
    public void adMapOpensOnTheAdsPosition() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AdDetailActivity.class);
        intent.putExtra("AdDetailActivity.adnumber", "40000001");
        AdDetailActivity detail = Robolectric.buildActivity(AdDetailActivity.class, intent).setup().get();
        View mapButton = detail.findViewById(R.id.addetail_button_open_map);
        waitFor(() -> mapButton.isShown());
        mapButton.performClick();

        AdLocationActivity map = follow(detail, AdLocationActivity.class);
        assertTrue(map.getIntent().getDoubleExtra(AdLocationActivity.EXTRA_LAT, 0) != 0);
        assertTrue(!map.isFinishing());
    }
}
