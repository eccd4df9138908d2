/*
 * Job that calls the session tracker's onStart with the session context.
 */
package daltalix;

import jobs.Job;

public final class CallbackStartTask extends Job {

    public final Session session;

    public CallbackStartTask(Session session) {
        this.session = session;
    }

    @Override public void execute() {
        session.tracker.onStart(session.context);
    }
}
