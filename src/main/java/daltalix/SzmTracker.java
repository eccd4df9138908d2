package daltalix;

/**
 * Session for the SZM session type.
 */
public final class SzmTracker extends Session2 {

    /**
     * Static reference to the tracker instance.
     */
    public static SzmTracker instance = null;

    /**
     * Returns the tracker instance, creating it and the tracking thread if needed.
     *
     * @return SzmTracker instance
     */
    public static SzmTracker getInstance() {
        // Also creates the tracking thread shared through Session2, whichever tracker is requested
        // first.
        if (instance == null) {
            instance = new SzmTracker();
        }

        if (Session2.trackingThread == null) {
            Session2.trackingThread = new Session2.TrackingThread();
        }

        return instance;
    }

    /**
     * Passes a message on for the SZM session.
     *
     * @param message {@code String} message to pass on
     */
    @Override public final void enqueue(String message) {
        // Always starts the session as SZM.
        startSession(SessionType.SZM, message);
    }

    /**
     * @return the session type the session was configured with
     */
    @Override public final SessionType getSessionType() {
        return SessionType.SZM;
    }
}
