/*
 * Job that forces the session's configuration to be refreshed, following a ConfigUpdateMode. Every
 * mode first stores the epoch as the config expiration date for the session's region. C2 then
 * clears the cached config and reloads it through Config.load, and C3 clears it and reloads it
 * through ConfigLoader.loadConfig. C1 stops after the expiration reset.
 */
package daltalix;

import java.util.Date;

import jobs.Job;

public final class ConfigResetTask extends Job {
    public final Session session;
    public final ConfigUpdateMode mode;

    public ConfigResetTask(Session session, ConfigUpdateMode mode) {
        this.session = session;
        this.mode = mode;
    }

    @Override
    public final void execute() {
        Logger2.logDebug("IOLSession starts processing code: " + mode);

        // Date(0) is the epoch, which is earlier than any current time.
        ConfigLoader.ConfigCache.writeExpirationDate(session.context, new Date(0), session.region);
        Logger2.logDebug(mode + ": Resetting config expiration date to " + new Date(0));

        if (mode == ConfigUpdateMode.C2) {

            // The outgoing config is logged before clearing because session.config is replaced
            // right after.
            Logger2.logDebug(mode + ": Deleted current cached config: " + session.config.version);
            Logger2.logDebug(mode + ": Deleted config json\n" + session.config.toString());

            Config.clearCache(session.context, session.region);
            session.config = Config.load(session.context, session.region);
            Logger2.logDebug(mode + ": Using default config: " + session.config.version);
            Logger2.logDebug(mode + ": Default config json\n" + session.config.toString());
        } else if (mode == ConfigUpdateMode.C3) {

            Logger2.logDebug(mode + ": Deleted current cached config: " + session.config.version);
            Logger2.logDebug(mode + ": Deleted config json\n" + session.config.toString());

            Config.clearCache(session.context, session.region);
            session.config = ConfigLoader.loadConfig(session.context, session.region);

            Logger2.logDebug(mode + ": Using config: " + session.config.version);
            Logger2.logDebug(mode + ": Config json\n" + session.config.toString());
        }
    }
}
