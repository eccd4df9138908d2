/*
 * Job run after a delivery. It empties the stored events file, deletes the sending file, repeats a
 * dispatch that was forced in the meantime, and frees the dispatch slot.
 */
package daltalix;

import org.json.JSONArray;

import jobs.Job;

public final class ClearCachedEventsTask extends Job {

    public final Session session;

    public ClearCachedEventsTask(Session session) {
        this.session = session;
    }

    @Override public void execute() {
        if (session.archive != null) {
            JSONArray empty = new JSONArray();
            // Writes an empty JSON array with a checksum rather than deleting the file, so the
            // events file then holds "[]".
            EventFiles.writeStringWithChecksum(session.archive.eventsFile, empty.toString());
            if (session.archive.sendingFile.exists()) {
                EventFiles.deleteWithChecksum(session.archive.sendingFile);
            }
        }

        if (session.pendingForce) {
            // The flag is cleared before the send, so the repeat happens only once. dispatchThread
            // is cleared after that call, not before it.
            session.pendingForce = false;
            Logger.debug("Sending events again, because there was a force dispatch during the last dispatch.");
            session.sendEvents(true, true);
        }
        session.dispatchThread = null;
    }
}
