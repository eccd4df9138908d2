/*
 * Job that starts a forced send when the archived events file holds at least one event; it does
 * this in offline mode only.
 */
package daltalix;

import java.io.File;

import org.json.JSONArray;

import jobs.Job;

public final class DispatchCachedEventsTask extends Job {

    public final Session session;

    public DispatchCachedEventsTask(Session session) {
        this.session = session;
    }

    @Override public void execute() {
        if (session.config != null && session.config.offlineMode) {
            // Reads the file, not session.events. session.archive must be set, and
            // StartTrackingTask checks this before it enqueues the job.
            File eventsFile = session.archive.eventsFile;
            JSONArray events = EventArchive.readEvents(session.region, eventsFile);
            if (events != null && events.length() > 0) {
                session.sendEvents(true, true);
            }
        }
    }
}
