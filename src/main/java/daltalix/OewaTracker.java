package daltalix;

/**
 * Session for the OEWA session type.
 */
public final class OewaTracker extends Session2 {

    /**
     * Static reference to the tracker instance.
     */
    public static OewaTracker instance = null;

    /**
     * Returns the tracker instance, creating it and the tracking thread if needed.
     *
     * @return OewaTracker instance
     */
    public static OewaTracker getInstance() {
        // Also creates the tracking thread shared through Session2, whichever tracker is requested
        // first.
        if (instance == null) {
            instance = new OewaTracker();
        }

        if (Session2.internalThread == null) {
            Session2.internalThread = new Session2.TrackingThread();
        }
        return instance;
    }

    /**
     * Passes a message on for the OEWA session.
     *
     * @param message {@code String} message to pass on
     */
    @Override public final void enqueue(String message) {
        // Always starts the session as OEWA.
        startSession(SessionType.OEWA, message);
    }

    /**
     * @return the session type the session was configured with
     */
    @Override public final SessionType getSessionType() {
        return SessionType.OEWA;
    }
}
