/*
 * Only the numeric state travels; no constants name 0 and 1, so senders and receivers use the bare
 * values.
 */
package events;

/**
 * Posted when a conversation's read state changes: 0 when an unread one was opened, 1 when a new
 * message arrived for one that is not open.
 */
public final class ConversationStateEvent {

    public final int state;

    public ConversationStateEvent(int state) {
        this.state = state;
    }
}
