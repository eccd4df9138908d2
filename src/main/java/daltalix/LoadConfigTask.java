/*
 * First job of a started session. It checks that the bundled default config exists, creates the
 * event archive and makes sure a cached config is available. It then marks the session as sending,
 * queues stalled-event recovery and a config check, and asks for a send.
 */
package daltalix;

import java.io.FileNotFoundException;

import jobs.Job;

public final class LoadConfigTask extends Job {

    public final Session session;

    public LoadConfigTask(Session session) {
        this.session = session;
    }

    @Override public void execute() {
        // If the check fails, the job throws before the archive is created, so later tasks that
        // check session.archive find null.
        boolean isValidated = Config.isResourcePresent(session.context, session.region);
        if (!isValidated) {
            throw new RuntimeException(
                    "The DaltaLix default config file could not be found! Please make sure you included the DaltaLix Library correctly (see Integration Guide)!");
        }

        session.archive = new EventArchive(session.context);

        try {
            // Only the cache lookup is tried here. A missing cache is filled from the bundled
            // default. Any other failure is logged, and startup goes on.
            Config.loadCached(session.context, session.region);
        } catch (FileNotFoundException fileNotFound) {
            Logger.info("No cached config file found - initializing config cache.");
            try {
                Config.loadDefault(session.context, session.region).saveToCache(session.context, session.region);
                Logger.info("Writing config file from resources to cache.");
            } catch (Exception e) {
                Logger.error(e + " while reading config file from cache: " + e.getMessage());
            }
        } catch (Exception e) {
            Logger.error(e + " while reading config file from cache: " + e.getMessage());
        }

        // load stalled events from failed previous delivery in the session queue
        session.enqueue(new CheckStalledEventsTask(session));
        if (!session.sending) {
            Logger.info(String.format("<%s> IOLSession has been restarted.", session.region.value + " -> privacySetting: " + session.stateMode));
            // LogEventTask and Session2.isActive both depend on this flag. Events logged before it
            // is set are discarded.
            session.sending = true;
        }
        Logger.debug("Checking config onStartSession");
        session.enqueue(new ConfigLoadTask(session));
        session.sendEvents(true, true);
    }
}
