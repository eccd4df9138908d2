/*
 * Job, queued when the app goes to the background, that calls the tracker's onStop with the
 * session context.
 */
package daltalix;

import jobs.Job;

public final class CallbackStopTask extends Job {

    public final Session session;

    public CallbackStopTask(Session session) {
        this.session = session;
    }

    @Override public void execute() {
        session.tracker.onStop(session.context);
    }
}
