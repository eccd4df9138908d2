/*
 * Timer task that drains the tracker's persistent buffer. After waiting briefly for the
 * advertising ID, it takes the head entry, adds device parameters, builds a URL with the entry's
 * creation time and sends it, one entry at a time. An entry leaves the queue only after a
 * successful send. The run stops at the first failure or after offlineSendCount successes, so
 * unsent entries keep their order for the next run.
 */
package app.tracking;

import app.cookies.TimedEntry;

import java.util.Map;
import java.util.NoSuchElementException;
import java.util.TimerTask;

/** Sends buffered requests, at most {@code offlineSendCount} per run. */
public final class FlushTask extends TimerTask {
    public final SpringTracker tracker;

    public FlushTask(SpringTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public final void run() {
        if (!this.tracker.adIdReady) {
            // Waits at most 30 sleeps of 10 ms, about 300 ms, then proceeds even if the ID is
            // still missing.
            for (int timeout = 0; timeout < 30 && !this.tracker.adIdReady; timeout++) {
                try {
                    Thread.sleep(10L);
                } catch (Exception e) {
                    final String detailMessage = "asynchron wait: " + e.getMessage();
                    SpringTracker.logError(detailMessage, e);
                }
            }
        }
        final SpringTracker tracker = this.tracker;
        if (tracker.queue != null) {
            int requestsSend = 0;
            while (requestsSend < tracker.offlineSendCount) {
                // The queue lock is held across peek, send and remove, so queueRequest cannot add
                // an entry while a request is in flight.
                synchronized (tracker.queue) {
                    final TimedEntry timedEntry;
                    try {
                        timedEntry = (TimedEntry) tracker.queue.peek();
                    } catch (NoSuchElementException ex) {
                        return;
                    }
                    final Object items = tracker.addDeviceParams(
                            (Map<String, Object>) timedEntry.value
                    );
                    // The entry is wrapped twice, so serializeValue writes an outer list holding
                    // one pair of creation time and payload.
                    String url = tracker.buildUrl(new Object[]{new Object[]{timedEntry.createTime, items}});
                    boolean success;
                    try {
                        success = tracker.sendRequest(url);
                    } catch (Exception e2) {
                        SpringTracker.logError("error sending request", e2);
                        success = false;
                    }
                    if (success) {
                        tracker.queue.remove(timedEntry);
                        requestsSend++;
                        continue;
                    }
                    return;
                }
            }
        }
    }
}
