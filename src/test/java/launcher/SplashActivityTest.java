/*
 * Launches SplashActivity with a main intent carrying three extras and checks, through
 * Robolectric's shadow, that creating it starts MainActivity with the same extras and leaves the
 * splash finishing.
 */
package launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import de.teldetec.flavor.launcher.presentation.view.activity.SplashActivity;
import de.teldetec.flavor.main.presentation.view.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void opensMainActivityWithTheLaunchExtrasAndFinishes() {
        Intent launch = new Intent(Intent.ACTION_MAIN);
        launch.putExtra("messageType", "FBNOTIFY");
        launch.putExtra("adNumber", "4711");
        launch.putExtra("searchId", "12");

        // Only create() runs, so both the start of MainActivity and finish() must happen during
        // onCreate.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).create().get();

        // getNextStartedActivity gives null when nothing was started, which would fail the next
        // line with a NullPointerException.
        Intent started = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("FBNOTIFY", started.getStringExtra("messageType"));
        assertEquals("4711", started.getStringExtra("adNumber"));
        assertEquals("12", started.getStringExtra("searchId"));
        assertTrue(splash.isFinishing());
    }
}
