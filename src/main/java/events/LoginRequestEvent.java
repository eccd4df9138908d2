/*
 * Immutable event holding only the requesting screen's name.
 */
package events;

/**
 * Asks for a new login; source names the screen that needs it.
 */
public final class LoginRequestEvent {

    public final String source;

    public LoginRequestEvent(String source) {
        this.source = source;
    }
}
