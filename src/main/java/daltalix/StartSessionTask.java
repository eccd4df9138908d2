/*
 * Job, queued once per process on the first activity start, that queues a non-background
 * SendEventTask carrying ApplicationEvent(1).
 */
package daltalix;

import jobs.Job;

public final class StartSessionTask extends Job {

    public final Session session;

    public StartSessionTask(Session session) {
        this.session = session;
    }

    @Override public void execute() {
        ApplicationEvent event = new ApplicationEvent(1);
        session.enqueue(new SendEventTask(session, event, false));
    }
}
