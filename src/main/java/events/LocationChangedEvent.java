/*
 * Both the result code and the entered name are final and set once in the constructor.
 */
package events;

/**
 * Posted when the saved-search name dialog closes. A resultCode of 0 means it was cancelled, 1 that
 * the suggested name was kept and 2 that another name was entered; name holds the entered name.
 */
public final class LocationChangedEvent {

    public final int resultCode;
    public final String name;

    public LocationChangedEvent(int resultCode, String name) {
        this.resultCode = resultCode;
        this.name = name;
    }
}
