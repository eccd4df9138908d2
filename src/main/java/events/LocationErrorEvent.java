/*
 * A single final flag, set at construction, decides whether the receiver offers the location
 * choice.
 */
package events;

/**
 * Tells the search screen that finding the device location ended without a location; with
 * showSelection set, the user is asked to choose one.
 */
public final class LocationErrorEvent {

    public final boolean showSelection;

    public LocationErrorEvent(boolean showSelection) {
        this.showSelection = showSelection;
    }
}
