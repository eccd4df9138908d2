/*
 * Job that saves the session's in-memory event array as JSON text to the archive's events file,
 * written together with a checksum.
 */
package daltalix;

import jobs.Job;

public final class ArchiveEventsTask extends Job {

    public final Session session;

    public ArchiveEventsTask(Session session) {
        this.session = session;
    }

    @Override public void execute() {
        EventArchive archive = session.archive;

        // Skips the write when there is no event array. session.archive must already be set, and
        // the callers in LogEventTask check this before they enqueue the job.
        if (session.events != null) {
            Logger2.logVerbose("Archiving events: " + session.events.length() + "\n" + session.events.toString());
            EventFiles.writeStringWithChecksum(archive.eventsFile, session.events.toString());
        }
    }
}
