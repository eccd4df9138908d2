/*
 * Job that takes events back into the session after a dispatch that did not finish. It merges them
 * ahead of the cached events, rewrites the events file with the result, deletes the sending file
 * and frees the dispatch slot; when the dispatch was forced, it sends again.
 */
package daltalix;

import org.json.JSONArray;

import jobs.Job;
import merge.EventMerger;

public final class MergeReenqueuedEventsTask extends Job {

    public final Session session;
    public final JSONArray events;
    public final boolean forced;

    public MergeReenqueuedEventsTask(Session session, JSONArray events, boolean forced) {
        this.session = session;
        this.events = events;
        this.forced = forced;
    }

    @Override public void execute() {
        // An empty array skips the merge, but the file rewrite and the cleanup below still run.
        if (events.length() > 0) {
            Logger2.logDebug("Cached: " + session.events.length() + " events.");
            Logger2.logDebug("Reenqueued: " + events.length() + " events.");
            session.events = EventMerger.merge(events, session.events);
            Logger2.logDebug("Merged: " + session.events.length() + " events.");
            Logger2.logDebug("Events: " + session.events.toString());
        }

        if (session.archive != null) {
            // The events file is rewritten with the merged array, so the stored copy matches
            // memory before the sending file is deleted.
            if (session.events != null) {
                EventFiles.writeStringWithChecksum(session.archive.eventsFile, session.events.toString());
            }

            if (session.archive.sendingFile.exists()) {
                EventFiles.deleteWithChecksum(session.archive.sendingFile);
            }
        }

        // Unlike ClearCachedEventsTask, this job frees the dispatch slot before the resend, not
        // after it.
        session.dispatchThread = null;
        if (forced) {
            session.sendEvents(true, false);
        }
    }
}
