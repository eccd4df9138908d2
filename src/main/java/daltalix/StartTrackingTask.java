/*
 * Job run on each move to the foreground. It queues the reload of archived events and a dispatch
 * check, possibly a config load, an application event and the tracker's start callback, in that
 * order.
 */
package daltalix;

import jobs.Job;

public final class StartTrackingTask extends Job {

    public final Session session;

    public StartTrackingTask(Session session) {
        this.session = session;
    }

    @Override public void execute() {
        if(session.archive != null) {
            session.enqueue(new UnarchiveEventsTask(session));
        }

        if(session.archive != null) {
            session.enqueue(new DispatchCachedEventsTask(session));
        }

        // A set enabled flag is used up here and skips the config load once. Otherwise the load is
        // queued only while the session is sending.
        if(session.enabled) {
            session.enabled = false;
        } else if(session.sending) {
            session.enqueue(new ConfigLoadTask(session));
        }

        ApplicationEvent event = new ApplicationEvent(3);
        session.enqueue(new SendEventTask(session, event, false));
        session.enqueue(new CallbackStartTask(session));
    }
}
