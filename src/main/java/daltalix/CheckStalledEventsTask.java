/*
 * Job that recovers events left in the archive's sending file by an earlier delivery that did not
 * finish. It merges them into the session's event array and then deletes the sending file, so the
 * same events are not recovered a second time.
 */
package daltalix;

import java.io.File;

import org.json.JSONArray;

import jobs.Job;
import merge.EventMerger;

public final class CheckStalledEventsTask extends Job {

    public final Session session;

    public CheckStalledEventsTask(Session session) {
        this.session = session;
    }

    @Override public void execute() {
        Logger.verbose("Checking for stalled events.");
        if (session.archive != null && session.archive.sendingFile.exists()) {
            File eventsFile = session.archive.sendingFile;
            // session.events must be non-null here, because its length is read before the merge.
            // EventMerger receives the stalled events first and the cached ones second.
            JSONArray stalledEvents = EventArchive.readEvents(session.region, eventsFile);

            Logger2.logDebug("Cached: " + session.events.length() + " events.");
            Logger.verbose("Reenqueued " + stalledEvents.length() + " stalled events.");
            session.events = EventMerger.merge(stalledEvents, session.events);
            Logger2.logDebug("Merged: " + session.events.length() + " events.");

            if (session.archive.sendingFile.exists()) {
                EventFiles.deleteWithChecksum(session.archive.sendingFile);
            }
        } else {
            Logger.verbose("No stalled events found.");
        }
    }
}
