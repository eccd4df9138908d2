package app.notification.pending;

import android.app.PendingIntent;

/**
 * Bundles the pending intent, title and text needed to show a notification.
 */
public final class NotificationPayload {

    public final PendingIntent contentIntent;
    public final String title;
    public final String text;

    /**
     * Fields are stored as given without checks, so title or text may be null.
     */
    public NotificationPayload(PendingIntent contentIntent, String title, String text) {
        this.contentIntent = contentIntent;
        this.title = title;
        this.text = text;
    }
}
