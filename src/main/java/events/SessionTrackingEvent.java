/*
 * Holds the AppPreferences reference itself, so a receiver reads whatever is stored at the moment
 * it handles the event.
 */
package events;

import app.network.AppPreferences;

/**
 * Posted (sticky) to have the session tracked with the stored preferences, e.g. after credits
 * were bought.
 */
public final class SessionTrackingEvent {

    public final AppPreferences preferences;

    public SessionTrackingEvent(AppPreferences preferences) {
        this.preferences = preferences;
    }
}
