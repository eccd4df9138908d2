/*
 * Job that converts an event to its JSON form and queues a LogEventTask for it, passing force
 * along.
 */
package daltalix;

import jobs.Job;

public final class SendEventTask extends Job {
    public final Session session;
    public final Event event;
    public final boolean force;

    public SendEventTask(Session session, Event event, boolean force) {
        this.session = session;
        this.event = event;
        this.force = force;
    }

    @Override
    public final void execute() {
        // EventJson reads event.context to look up the network type, so it must be set before the
        // JSON is built.
        event.context = session.context;
        EventJson eventJson = new EventJson(event);
        session.enqueue(new LogEventTask(session, eventJson, force));
    }
}
