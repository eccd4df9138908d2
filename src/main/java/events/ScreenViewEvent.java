/*
 * Immutable holder of the visible screen's tag, set once in the constructor.
 */
package events;

/**
 * Posted on the EventBus when a screen becomes visible; screenName is the fragment tag of the
 * screen (for example "screen_favorites").
 */
public final class ScreenViewEvent {

    public final String screenName;

    public ScreenViewEvent(String screenName) {
        this.screenName = screenName;
    }
}
