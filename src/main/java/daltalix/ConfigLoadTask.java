package daltalix;

import jobs.Job;

/**
 * Helper job for loading the config synchronously.
 */
public final class ConfigLoadTask extends Job {

    /**
     * Session whose config and archive are replaced in place by loadConfig.
     */
    public final Session tracker;

    /**
     * Consturcts a new {@link ConfigLoadTask} with the tracker session
     * to load the config to.
     *
     * @param tracker the session to load config to
     */
    public ConfigLoadTask(Session tracker) {
        super();
        this.tracker = tracker;
    }

    /**
     * Loads the config file for the assigned tracker and overrides the
     * current tracker's configuration.
     *
     * Performs the following tasks:
     *
     *    - Loads a config
     *    - Assigns the config as the new config of the session
     *    - Removes the archive (to avoid archiving when offline mode got disabled)
     *    - Logs info about the loaded config
     */
    @Override
    public final void loadConfig() {
        tracker.config = ConfigLoader.loadConfig(
                tracker.context,
                tracker.region
        );
        if (tracker.config != null) {
            tracker.getClass();
        }
        // The archive is kept only while the new config enables offline mode. Otherwise it is
        // dropped so nothing more is archived.
        tracker.archive = tracker.config.offlineMode ? tracker.archive : null;
        Logger2.logInfo("Using config: " + tracker.config.toString());
    }

}
