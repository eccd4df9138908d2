/*
 * Wraps the pushed notification payload in one final field so it can be delivered as an event.
 */
package events;

import app.notification.pending.NotificationPayload;

/**
 * Posted when an inbox push arrives while the inbox list listens.
 */
public final class InboxPushEvent {

    public final NotificationPayload payload;

    public InboxPushEvent(NotificationPayload payload) {
        this.payload = payload;
    }
}
