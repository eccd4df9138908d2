/*
 * Immutable holder of a conversation id and its notification payload; both final fields are set
 * only in the constructor.
 */
package events;

import app.notification.pending.NotificationPayload;

/**
 * Posted when a push for a conversation arrives while an inbox screen listens; the payload is the
 * notification to show if no screen takes the message itself.
 */
public final class ConversationPushEvent {

    public final String conversationId;
    public final NotificationPayload payload;

    public ConversationPushEvent(String conversationId, NotificationPayload payload) {
        this.conversationId = conversationId;
        this.payload = payload;
    }
}
