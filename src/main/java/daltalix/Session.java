/*
 * sendEvents decides whether queued events go out. It wraps that decision in a Job passed to
 * enqueue, so its checks read session state when the job executes, not when sendEvents is called.
 * A run that passes every check removes events older than config.cacheSeconds and adds the dropped
 * count to DroppedEventStore. It then empties the queue, copies the batch to the archive's sending
 * file and starts an EventDispatcher thread. Label and privacy mode are guarded by the session's
 * monitor, which enqueue also takes.
 */
package daltalix;

import android.app.Application;
import android.content.Context;

import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import jobs.Job;

/**
 * Per-region event queue and dispatch state. events, sending and dispatchThread are changed inside
 * jobs handed to the tracking thread.
 */
public final class Session {
    public final SessionType region;
    public final Context context;
    public final String id;
    public final String appName;

    /**
     * Replaced by ConfigResetTask; each sendEvents run reads maxBulkEvents and cacheSeconds from
     * whatever config is current.
     */
    public Config config;
    public boolean enabled;
    /**
     * Starts false, and sendEvents aborts as terminated until it has been set to true.
     */
    public boolean sending;
    /**
     * Set when a forced send arrives during a running dispatch; cleared whenever a run finds
     * nothing to send or no connection.
     */
    public boolean pendingForce;
    /**
     * Set to the dispatch thread when a batch starts; while it is non-null, every sendEvents run
     * stops without sending.
     */
    public Thread dispatchThread;
    /**
     * The age filter treats index 0 as the oldest entry.
     */
    public JSONArray events;
    /**
     * May be null, in which case sendEvents skips writing the sending file.
     */
    public EventArchive archive;

    public final ReceiverGroup tracker;
    public final Session2.TrackingThread trackingThread;
    public PrivacySetting stateMode;

    public String label;

    public Session(Application application, SessionType sessionRegion, String id, String appName, String label, Session2.TrackingThread trackingThread) {
        this.enabled = true;
        this.sending = false;
        this.pendingForce = false;
        this.dispatchThread = null;
        this.events = new JSONArray();

        this.stateMode = PrivacySetting.LIN;
        this.region = sessionRegion;
        this.context = application;
        this.id = id;
        this.appName = appName;
        this.label = label;
        this.tracker = new ReceiverGroup(sessionRegion);
        this.trackingThread = trackingThread;
    }

    /**
     * force skips the bulk threshold and the first offline check; num goes unchanged to
     * EventDispatcher.
     */
    public final void sendEvents(final boolean force, boolean num) {
        enqueue(new Job() {
            @Override
            public final void execute() {
                if (!sending) {
                    Logger2.logDebug(String.format("<%s> Sending events aborted. Reason: IOLSession has been terminated!", region.tag));
                    return;
                }

                if (dispatchThread != null) {
                    Logger2.logDebug(String.format("<%s> Sending events aborted! Reason: still running another dispatch process!", region.tag));

                    // A forced request that meets a running dispatch is remembered in pendingForce
                    // rather than lost.
                    if (force) {
                        pendingForce = true;
                        Logger2.logDebug(String.format("<%s> Force is true. Sending events when the current dispatch is complete.", region.tag));
                    }
                    return;
                }

                if (events.length() == 0) {
                    pendingForce = false;
                    Logger2.logInfo(String.format("<%s> Sending events aborted! Reason: no events to send!", region.tag));
                    return;
                }

                Context context = Session.this.context;
                if (!force) {
                    // Sends that are not forced wait for at least maxBulkEvents; with 50, a queue
                    // of 49 stays where it is.
                    if (events.length() < config.maxBulkEvents) {
                        Logger2.logDebug(String.format(Locale.getDefault(), "<%s> Sending events aborted! Reason: number of collected events(%d) is less than maxBulkEvents(%d)", region.tag, events.length(), config.maxBulkEvents));
                        return;
                    }
                    // Offline with more than maxBulkEvents queued, the run stops unless the count
                    // is an exact multiple. With 50, 75 events stop here (75 % 50 = 25), while 100
                    // go on and then meet the general connectivity check below.
                    if (events.length() > config.maxBulkEvents && !NetworkUtils.isConnected(context))
                    {
                        if (events.length() % config.maxBulkEvents != 0) {
                            Logger2.logDebug(String.format("<%s> Sending events aborted. Reason: no internet connection!", region.tag));
                            return;
                        }
                    }
                }

                DroppedEventStore store = DroppedEventStore.load(context, region);
                long eventCount = events.length();
                JSONArray filteredEvents = events;
                int maxAge = config.cacheSeconds;
                ageFilter:
                if (filteredEvents.length() != 0) {
                    // this is the actual filtering part.
                    JSONArray filteredArray = new JSONArray();
                    Logger2.logVerbose("Age filtering " + filteredEvents.length() + " events.");

                    try {
                        // get the timestamp for the rules we are going to use for filtering
                        long now = (new Date()).getTime() / 1000;
                        // For example, now 100000 with cacheSeconds 86400 gives minimumAge 13600,
                        // and timestamps below that count as stale.
                        long minimumAge = now - maxAge;

                        // print this information
                        String localizedFormat = "Current timestamp: " + now;
                        Logger2.logVerbose(localizedFormat);
                        localizedFormat = "Current cache time: " + maxAge;
                        Logger2.logVerbose(localizedFormat);
                        localizedFormat = "Minimum age: " + minimumAge;
                        Logger2.logVerbose(localizedFormat);

                        // If the first event is not stale, nothing is removed. Otherwise, events are
                        // collected backwards from the newest until a stale one is reached.
                        JSONObject eventTimestampCheck = filteredEvents.optJSONObject(0);
                        // A missing timestamp reads as 0, so such an event counts as stale
                        // whenever minimumAge is positive.
                        if (eventTimestampCheck != null && eventTimestampCheck.optLong("timestamp", 0) < minimumAge) {
                            Logger2.logVerbose("Filtering needed.");
                            // Walking from the end puts kept events into filteredArray newest
                            // first, the reverse of their order in events.
                            for (int i = filteredEvents.length(); --i >= 0; ) {
                                JSONObject eventToKeep = filteredEvents.getJSONObject(i);
                                if (eventToKeep.optLong("timestamp", 0) >= minimumAge) {
                                    filteredArray.put(eventToKeep);
                                } else {
                                    break;
                                }
                            }
                        } else {
                            Logger2.logVerbose("No events removed. All events were created in the last " + maxAge + " seconds.");
                            // Leaves filteredEvents pointing at the unchanged events array.
                            break ageFilter;
                        }
                    } catch (JSONException err) {
                        final String errorMessage = err + " when age filtering events:" + err.getMessage();
                        Logger2.logWarning(errorMessage);
                    } catch (Exception err) {
                        final String errorMessage = err + " when age filtering events:" + err.getMessage();
                        Logger2.logWarning(errorMessage);
                    }

                    // finally, let's log some information about what we did at this stage...
                    if (filteredArray.length() == 0) {
                        Logger2.logVerbose("All " + filteredEvents.length() + " events enqueued for dispatching are older than " + maxAge + " s. All events will be deleted");
                    } else {

                        // tell the user how much we filtered out
                        Logger2.logVerbose("Removed " + (filteredEvents.length() - filteredArray.length()) + " events that are older than " + maxAge + "s");

                        // and also tell them what's left
                        Logger2.logVerbose("Keeping " + filteredArray.length() + " filtered events out of " + filteredEvents.length() + " total enqueued events.");
                    }
                    // If an exception interrupted the loop, filteredArray holds only the events
                    // collected before it.
                    filteredEvents = filteredArray;
                }

                events = filteredEvents;
                // eventCount becomes the number dropped: 60 queued and 45 kept records 15.
                eventCount -= events.length();
                if (eventCount > 0) {
                    store.addDroppedEvents(eventCount);
                }
                if (events.length() == 0) {
                    pendingForce = false;
                    Logger2.logInfo(String.format("<%s> Sending events aborted! Reason: no events to send!", region.tag));
                    return;
                }
                // This check also applies to forced sends, so no batch starts while offline.
                if (!NetworkUtils.isConnected(context)) {
                    pendingForce = false;
                    Logger2.logDebug(String.format("<%s> Sending events aborted. Reason: no internet connection!", region.tag));
                    return;
                }
                JSONArray eventsToSend = events;
                // The queue is emptied before dispatch, so new events collect in a fresh array
                // while this batch is in flight.
                events = new JSONArray();
                if (archive != null) {
                    if (eventsToSend != null) {
                        ChecksumFiles.writeStringWithChecksum(archive.sendingFile, eventsToSend.toString());
                    }
                }

                (dispatchThread = new Thread(new EventDispatcher(context, eventsToSend, region, num))).start();
            }
        });
    }

    /**
     * Puts the privacy mode back to LIN, the value it starts with.
     */
    public final void resetMode() {
        synchronized (this) {
            stateMode = PrivacySetting.LIN;
        }
    }

    public final String getLabel() {
        String str;
        // The read takes the same monitor that setLabel writes under, so a value set on another
        // thread is seen.
        synchronized (this) {
            str = label;
        }
        return str;
    }

    public final void setLabel(String label) {
        synchronized (this) {
            this.label = label;
        }
    }

    /**
     * Synchronized on the session, the same monitor used by the label and mode accessors.
     */
    public final synchronized void enqueue(Job job) {
        dispatcher.execute(job);
    }
}
