/*
 * Job that, in offline mode, fills session.events from the archive's events file unless events are
 * already held in memory.
 */
package daltalix;

import java.io.File;

import jobs.Job;

public final class UnarchiveEventsTask extends Job {

    public final Session session;

    public UnarchiveEventsTask(Session session) {
        this.session = session;
    }

    @Override public void execute() {
        if (session.config != null && session.config.offlineMode) {
            // Events already in memory take priority and the file is not read, so this job does
            // not replace them with the stored copy.
            if (session.events != null && session.events.length() > 0) {
                Logger.verbose(session.events.length() + " cached events still in memory");
            } else {
                // Requires session.archive, which StartTrackingTask checks before it enqueues this
                // job.
                File eventsFile = session.archive.eventsFile;
                session.events = EventArchive.readEvents(session.region, eventsFile);
                if (session.events.length() > 0) {
                    Logger.verbose("Unarchived " + session.events.length() + " cached events");
                }
            }
        }
    }
}
