/*
 * Holds only the deleted search's server id as a long, set once in the constructor.
 */
package events;

/**
 * Posted on the EventBus when the saved search with this server id was deleted from the search
 * results.
 */
public final class WatchListRemoveEvent {

    public final long searchId;

    public WatchListRemoveEvent(long searchId) {
        this.searchId = searchId;
    }
}
