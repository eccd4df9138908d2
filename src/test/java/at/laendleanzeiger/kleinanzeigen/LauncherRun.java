/*
 * Drives the whole app as a headless smoke run. After the launcher activity is up, it loops forty
 * times; each round advances the main looper by 250 ms, runs any services the app started,
 * switches to the newest started activity and dumps the current screen. A screen is printed and
 * saved only when its activity class or visible text differs from the previous dump, so unchanged
 * rounds produce no output.
 */
package at.laendleanzeiger.kleinanzeigen;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowGeocoder;

import stubserver.StubServer;

/**
 * The README's start command (mvn -B test -Dtest=LauncherRun): starts the activity that the manifest
 * marks as launcher, as a phone's launcher does, lets the app run on the main looper and prints each
 * screen that comes up (its activity and visible texts), writing it as a PNG under target/screens/.
 * Robolectric only records started services, so each one the app starts is run here as the system
 * would run it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LauncherRun {

    /**
     * Key of the last dumped screen, made of the class name plus the collected texts, used to skip
     * repeats.
     */
    private String lastScreen = "";
    /**
     * Count of dumped screens; it numbers the console lines and the PNG files.
     */
    private int screens;

    @Test
    public void start() throws Exception {
        StubServer.start();
        // A phone without a geocoding backend: Robolectric's Geocoder would say it is there but find
        // no address for any place, which the app reads as a place abroad.
        ShadowGeocoder.setIsPresent(false);
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        String launcher = intent.getComponent().getClassName();
        Activity current;
        try {
            current = Robolectric.buildActivity(Class.forName(launcher).asSubclass(Activity.class), intent)
                    .setup().get();
        } catch (ClassNotFoundException e) {
            System.out.println("The launcher " + launcher + " is not in the build yet.");
            return;
        }
        int startId = 0;
        // 40 rounds of 250 ms give the app 10 s of looper time; the extra 50 ms of real sleep lets
        // answers computed on other threads arrive before the next round.
        for (int step = 0; step < 40; step++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            Thread.sleep(50);
            Intent service;
            // Drains every service started so far and gives each one a new, increasing start id.
            while ((service = shadowOf(app).getNextStartedService()) != null) {
                Robolectric.buildService(Class.forName(service.getComponent().getClassName())
                        .asSubclass(Service.class), service).create().startCommand(0, ++startId);
            }
            // Only one started activity is taken per round; it becomes the screen dumped from then
            // on, while further pending starts wait for later rounds.
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                current = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                        .asSubclass(Activity.class), next).setup().get();
            }
            show(current);
        }
    }

    private void show(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collect(root, texts);
        String screen = activity.getClass().getName() + texts;
        if (screen.equals(lastScreen)) {
            return;
        }
        lastScreen = screen;
        System.out.println("== Screen " + (++screens) + ": " + activity.getClass().getName() + texts);
        // Bitmap.createBitmap rejects a zero size, so a view that was never laid out still yields
        // a 1×1 image.
        int width = Math.max(root.getWidth(), 1);
        int height = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        // Screen 3 of an activity named MainActivity is written as 03-MainActivity.png.
        try (FileOutputStream out = new FileOutputStream(new File(dir,
                String.format("%02d-%s.png", screens, activity.getClass().getSimpleName())))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void collect(View view, StringBuilder texts) {
        // Hidden subtrees are skipped whole, so their texts never reach the key or the printout.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
