/*
 * Job that decides whether one event is kept. It drops the event when the session is no longer
 * sending or when the config does not enable it. Otherwise it appends the event JSON to
 * session.events, depending on offline mode and region, queues archiving where that branch calls
 * for it, and finally requests a send. session.config must be set before this job runs.
 */
package daltalix;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import jobs.Job;

public final class LogEventTask extends Job {

    public final Session session;
    public final EventJson event;
    public final boolean onBackgroundFlush;

    public LogEventTask(Session session, EventJson event, boolean onBackgroundFlush) {
        this.session = session;
        this.event = event;
        this.onBackgroundFlush = onBackgroundFlush;
    }

    @Override public void execute() {
        if (!session.sending) {
            Logger.info(String.format("<%s> Event \"%s.%s\" is not logged because IOLSession has been terminated.",
                    session.region.toString(), event.name, event.state));
            return;
        }

        // An event is enabled if the config lists "*" or its state for its name
        boolean enabled = false;
        JSONObject activeEvents = session.config.activeEvents;
        if (activeEvents != null) {
            try {
                // getJSONArray throws when the name is missing or its value is not an array, and
                // the catch below then leaves enabled false. Example: with {"view":["appeared"]},
                // view.appeared is kept and view.refreshed is dropped.
                JSONArray states = activeEvents.getJSONArray(event.name);
                if (states != null) {
                    for (int index = 0; index < states.length(); index++) {
                        String state = states.getString(index);
                        if (state.equals("*") || state.equals(event.state)) {
                            enabled = true;
                            break;
                        }
                    }
                }
            } catch (JSONException ignored) { }
        } else {
            // With no activeEvents, enabled stays false, so every event is dropped below.
            Logger.error("The DaltaLix default config file could not be found! Please make sure you included the DaltaLix Library correctly (see Integration Guide)!");
        }
        if (!enabled) {
            Logger.info(String.format("<%s> Event \"%s.%s\" not logged because it is disabled.",
                    session.region.value, event.name, event.state));
            return;
        }

        if (session.config.offlineMode) {
            // Offline mode keeps every enabled event, whatever the region, and archives it when an
            // archive exists.
            session.events.put(event.json);
            if (session.archive != null) {
                session.enqueue(new ArchiveEventsTask(session));
            }
            Logger.onEventLogged(session.region, event);
        } else {
            DroppedEventStore droppedStore = DroppedEventStore.load(session.context, session.region);
            switch (session.region) {
                case OEWA:
                    // OEWA without a network only counts the event as dropped; the event is
                    // neither kept nor archived.
                    if (!NetworkUtils.isConnected(session.context)) {
                        droppedStore.addDroppedEvents(1L);
                        break;
                    }

                    // Might still loose event if network gets switched off at this time
                    session.events.put(event.json);
                    Logger.onEventLogged(session.region, event);
                    break;
                case SZM:
                    // SZM keeps the event whether or not the device is connected, and then
                    // archives it.
                    if (!NetworkUtils.isConnected(session.context)) {
                        session.events.put(event.json);
                        Logger.onEventLogged(session.region, event);
                    } else {
                        // Might still loose event if network gets switched off at this time
                        session.events.put(event.json);
                        Logger.onEventLogged(session.region, event);
                    }

                    if (session.archive != null) {
                        session.enqueue(new ArchiveEventsTask(session));
                    }
                    break;
                // Any other region keeps nothing.
                default:
                    break;
            }
        }

        if (BoolConstants.defaultFlag) {
            session.enqueue(new CacheLogTask(session));
        }

        // Reached for every enabled event, including one that OEWA has just counted as dropped.
        // The caller's onBackgroundFlush value is passed through.
        session.sendEvents(onBackgroundFlush, true);
    }
}
