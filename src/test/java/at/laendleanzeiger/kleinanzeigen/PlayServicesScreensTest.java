/*
 * Drives real activities under Robolectric against the stub server. openFilter starts
 * MainActivity, runs its list-loading service and taps through to SearchFilterActivity, while
 * openAdMap opens an ad's detail and follows its map button to AdLocationActivity. The tests then
 * press buttons, grant permissions through the shadow application, and feed the location service
 * or a last known GPS fix. They then read the resulting GoogleMap state: markers, camera target
 * and zoom, and the search circle. Background answers are awaited with MainLooper.waitFor, whose
 * result is not checked, so each test asserts afterwards.
 */
package at.laendleanzeiger.kleinanzeigen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.map.GoogleMapImpl;

import de.greenrobot.event.EventBus;
import de.teldetec.flavor.addetail.presentation.view.activity.AdDetailActivity;
import de.teldetec.flavor.main.presentation.view.MainActivity;
import de.teldetec.flavor.ui.AdLocationActivity;
import de.teldetec.kleinanzeigen.search.presentation.view.activity.SearchFilterActivity;
import de.teldetec.kleinanzeigen.search.presentation.view.fragment.AbstractSearchFilterFragment;
import de.teldetec.kleinanzeigen.service.LoadListDataService;
import de.teldetec.kleinanzeigen.service.LocateUserService;
import de.teldetec.kleinanzeigen.ui.view.CaptionSeekBar;
import permissions.PermissionHelper;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/**
 * The screens that lean on Google Play services and on permissions that the manifest declares:
 * the search filter with its map, an ad's map, and locating the user.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayServicesScreensTest {

    /**
     * EventBus subscriber that keeps the last LocationEvent delivered to its onEvent method.
     */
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
        // Up to 200 rounds with 25 ms pauses, about 5 s; the boolean result is dropped.
        MainLooper.waitFor(condition, 200, 25);
    }

    /** The next activity that the given one started, opened as the system would. */
    private static <T extends Activity> T follow(Activity from, Class<T> type) {
        // The intent must exist and name the expected class; setup then drives the activity
        // through creation to a resumed, visible state.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void layOut(View view) {
        // An exact 480 by 800 pixel measure and layout gives the view a size and positions its
        // children.
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
    }

    /** The filter screen, opened from the results as the user opens it. */
    private static SearchFilterActivity openFilter() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent load;
        // Discards earlier started services until LoadListDataService comes up; if it was never
        // started, the queue runs dry and the loop fails with a NullPointerException.
        while (!LoadListDataService.class.getName().equals(
                (load = shadowOf(main).getNextStartedService()).getComponent().getClassName())) {
            // other services of the start
        }
        // Only the list service is run; its result fills the adapter asynchronously, hence the
        // wait for more than three rows.
        Robolectric.buildService(LoadListDataService.class, load).create().startCommand(0, 1);
        RecyclerView list = main.findViewById(R.id.search_results_recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() > 3);
        layOut(list);
        main.findViewById(R.id.explore_set_filter_button).performClick();
        return follow(main, SearchFilterActivity.class);
    }

    @Test
    public void filterScreenOpensWithItsMapAndLocatesTheUser() throws Exception {
        SearchFilterActivity filter = openFilter();
        assertNotNull(filter.findViewById(R.id.fragment_search_filter_location_map));

        // "Locate me": the user grants the location permission in the system dialog.
        filter.findViewById(R.id.fragment_search_filter_location_button_find_location).performClick();
        // Robolectric records the permission request instead of showing a dialog, so the test
        // reads it back.
        String[] asked = shadowOf(filter).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, asked[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        // The grant alone does not call back; the test delivers the result itself, with the app's
        // request code.
        filter.onRequestPermissionsResult(PermissionHelper.REQUEST_CODE, asked,
                new int[] {PackageManager.PERMISSION_GRANTED});

        Intent locate = shadowOf(filter).getNextStartedService();
        assertEquals(LocateUserService.class.getName(), locate.getComponent().getClassName());
        LocationCatcher catcher = new LocationCatcher();
        // Registered before the service starts so an early event is not missed, and unregistered
        // afterwards because the default bus is shared by the whole process.
        EventBus.getDefault().register(catcher);
        Robolectric.buildService(LocateUserService.class, locate).create().startCommand(0, 1);
        waitFor(() -> catcher.event != null);
        EventBus.getDefault().unregister(catcher);
        assertNotNull("the location service answered nothing", catcher.event);
    }

    /** The ad's map, opened from its detail as the user opens it, once its map is ready. */
    private static AdLocationActivity openAdMap(String adNumber) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AdDetailActivity.class);
        // The extra key under which the detail activity receives the ad number.
        intent.putExtra("AdDetailActivity.adnumber", adNumber);
        AdDetailActivity detail = Robolectric.buildActivity(AdDetailActivity.class, intent).setup().get();
        View mapButton = detail.findViewById(R.id.addetail_button_open_map);
        waitFor(() -> mapButton.isShown());
        mapButton.performClick();
        AdLocationActivity screen = follow(detail, AdLocationActivity.class);
        waitFor(() -> screen.mapView != null);
        // A mapView that is still null after the wait fails here instead of in the caller.
        assertNotNull("the map never came", screen.mapView);
        return screen;
    }

    @Test
    // A phone with a dense screen: the app fits the bounds into the display less 200 px on each side.
    @Config(qualifiers = "xxhdpi")
    public void adMapShowsTheAdsMarkerAndWithThePermissionTheUsersPositionToo() throws Exception {
        // The smartphone in Dornbirn and the table in Bregenz: each ad's marker with its headline
        // on its place, the camera there at zoom 14.
        String[][] ads = {{"40000001", "Smartphone 128 GB, wie neu", "47.4125", "9.7417"},
                {"40000003", "Esstisch Eiche mit 4 Stühlen", "47.5031", "9.7471"}};
        // Each ad gets its own freshly opened screen, so the marker count of 1 applies per screen.
        for (String[] ad : ads) {
            GoogleMap map = ((GoogleMapImpl) openAdMap(ad[0]).mapView).map;
            LatLng place = new LatLng(Double.parseDouble(ad[2]), Double.parseDouble(ad[3]));
            assertEquals(1, map.getMarkers().size());
            assertEquals(ad[1], map.getMarkers().get(0).getTitle());
            assertEquals(place, map.getMarkers().get(0).getPosition());
            assertEquals(place, map.getCameraPosition().target);
            assertEquals(14f, map.getCameraPosition().zoom, 0f);
        }

        // The user has allowed the location and stands in Bludenz: a marker for them, and the
        // camera shows both places.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The permission granted above and this last known fix both exist before the map screen
        // opens.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(47.1547);
        fix.setLongitude(9.8222);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        AdLocationActivity screen = openAdMap("40000001");
        GoogleMap map = ((GoogleMapImpl) screen.mapView).map;
        // One second of looper time lets the camera move run before the test polls for the zoom
        // drop.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // A zoom below the single-ad 14 shows the camera has widened to fit the user's position
        // too.
        waitFor(() -> map.getCameraPosition().zoom < 14f);
        assertEquals(2, map.getMarkers().size());
        // The user's marker is added after the ad's marker, at index 1.
        assertEquals("Mein Standort", map.getMarkers().get(1).getTitle());
        assertEquals(new LatLng(47.1547, 9.8222), map.getMarkers().get(1).getPosition());
        View mapView = screen.getSupportFragmentManager().findFragmentById(R.id.activity_adlocation_map).getView();
        for (Marker marker : map.getMarkers()) {
            // Each marker is projected to pixels and must fall inside the map fragment's view.
            Point point = map.getProjection().toScreenLocation(marker.getPosition());
            assertTrue(point + " off the map", point.x >= 0 && point.x <= mapView.getWidth()
                    && point.y >= 0 && point.y <= mapView.getHeight());
        }
        // Midway between the two latitudes: (47.4125 + 47.1547) / 2 = 47.2836, with 0.01 allowed
        // either way.
        assertEquals((47.4125 + 47.1547) / 2, map.getCameraPosition().target.latitude, 0.01);
        // A zoom above 2 rules out fitting both places by zooming out to the whole world.
        assertTrue(map.getCameraPosition().zoom > 2f);
    }

    @Test
    public void filterMapDrawsTheSearchAreaAndZoomsOutForALargerRadius() throws Exception {
        // The last search: 10 km around Feldkirch.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("searchLastLocationName", "6800 Feldkirch").putString("searchCityName", "Feldkirch")
                .putString("searchVtlat", "4723780").putString("searchVtlong", "959800")
                .putString("searchLat", "47.2378").putString("searchLong", "9.598")
                .putBoolean("searchWholeCountry", false).putInt("searchRadius", 10).commit();
        SearchFilterActivity filter = openFilter();
        // The fragment is taken to be the first one in the filter activity's fragment manager.
        AbstractSearchFilterFragment fragment = (AbstractSearchFilterFragment)
                filter.getSupportFragmentManager().getFragments().get(0);
        waitFor(() -> fragment.mapWrapper != null);
        GoogleMap map = fragment.radiusOverlay.map;
        // The stored searchVtlat and searchVtlong hold this point in 1/100000 degrees: 4723780 is
        // 47.2378 and 959800 is 9.598.
        LatLng feldkirch = new LatLng(47.2378, 9.598);
        assertEquals(feldkirch, fragment.mapWrapper.delegate.getCenter());
        // The stored radius of 10 shows up as 10000.0 on the circle.
        assertEquals(10000.0, fragment.mapWrapper.delegate.getRadius(), 0.0);
        assertEquals(feldkirch, map.getCameraPosition().target);
        // Kept to compare against after the slider moves.
        float zoom = map.getCameraPosition().zoom;

        // The user taps the far end of the radius slider: a larger circle, the map zooms out.
        CaptionSeekBar slider = filter.findViewById(R.id.fragment_search_filter_location_area_slider);
        assertEquals("10 km", slider.valueText);
        long now = SystemClock.uptimeMillis();
        // The touch lands one pixel inside the right edge at half the height, so the slider jumps
        // to its far end.
        float x = slider.getWidth() - 1, y = slider.getHeight() / 2f;
        slider.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // Down and then up 50 ms later form a tap; idling afterwards runs whatever the tap posted
        // to the main looper.
        slider.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(feldkirch, fragment.mapWrapper.delegate.getCenter());
        assertTrue(fragment.mapWrapper.delegate.getRadius() > 10000.0);
        assertEquals(feldkirch, map.getCameraPosition().target);
        assertTrue(map.getCameraPosition().zoom < zoom);
    }
}
