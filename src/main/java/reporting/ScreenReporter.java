/*
 * Builds one tracker per reporter from the given context; report() and flush() both go through
 * that same tracker.
 */
package reporting;

import android.content.Context;

import app.tracking.FlushTask;
import app.tracking.SpringTracker;

import java.util.HashMap;

/**
 * Reports shown screens to the reach measurement (the spring tracker) as a page of the app stream.
 */
public final class ScreenReporter {

    public final SpringTracker tracker;

    public ScreenReporter(Context context) {
        tracker = new SpringTracker(context);
    }

    public void report(String screenName) {
        // A fresh map for each call, holding only the screen name under the key stream.
        final HashMap<String, Object> data = new HashMap<>();
        data.put("stream", screenName);
        tracker.sendEvent(data);
    }

    /**
     * Sends the buffered requests now, off the main thread, instead of waiting for the next timer
     * tick.
     */
    public void flush() {
        // Each flush starts its own named thread; calls made close together are not merged.
        new Thread(new FlushTask(tracker), "Spring-Flush").start();
    }
}
