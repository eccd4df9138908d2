/*
 * Job that logs how many events the session holds, and logs nothing when events is null.
 */
package daltalix;

import jobs.Job;

public final class CacheLogTask extends Job {
    public final Session session;

    public CacheLogTask(Session session) {
        this.session = session;
    }

    @Override
    public final void execute() {
        if (session.events != null)
            Logger2.logVerbose("Cached events: " + session.events.length());
    }
}
