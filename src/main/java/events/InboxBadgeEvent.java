/*
 * Immutable holder of a single increment for the inbox badge.
 */
package events;

/**
 * Raises the inbox badge by count new messages.
 */
public final class InboxBadgeEvent {

    public final int count;

    public InboxBadgeEvent(int count) {
        this.count = count;
    }
}
