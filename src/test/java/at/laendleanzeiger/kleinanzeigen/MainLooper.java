/*
 * Static helper that alternates idling the main looper with real sleeps, so work posted back from
 * background threads gets run.
 */
package at.laendleanzeiger.kleinanzeigen;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/** For tests: runs the main looper while answers of the stub server arrive on other threads. */
public final class MainLooper {

    private MainLooper() {
    }

    /**
     * Idles the main looper, pausing between rounds, until the condition holds or the rounds are
     * used up; idles once more and says whether the condition holds.
     */
    public static boolean waitFor(BooleanSupplier condition, int rounds, long pauseMillis) throws InterruptedException {
        // The condition is checked before each round; 200 rounds with a 25 ms pause allow about 5
        // s of sleeping.
        for (int i = 0; i < rounds && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(pauseMillis);
        }
        // A final idle runs work posted during the last sleep; a timeout only returns false.
        shadowOf(Looper.getMainLooper()).idle();
        return condition.getAsBoolean();
    }
}
