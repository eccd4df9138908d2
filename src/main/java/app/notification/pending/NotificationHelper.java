package app.notification.pending;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.os.Build;

import at.laendleanzeiger.kleinanzeigen.R;

import androidx.core.app.NotificationCompat;

/**
 * Shows notifications in the status bar.
 */
public final class NotificationHelper {

    /**
     * Incremented after every shown notification, so notifications posted in one process don't
     * replace each other.
     */
    public static int nextNotificationId = 20;

    /**
     * Shows a notification, creating the default channel on Android 8.0 and newer.
     * Each notification gets the next id from {@link #nextNotificationId}.
     *
     * @param contentTitle The notification title.
     * @param contentText  The notification body.
     */
    public static void showNotification(Context context, PendingIntent pendingIntent, String contentTitle, String contentText) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Without a manager nothing is shown and no id is used up.
        if (notificationManager == null) {
            return;
        }

        String channelId = context.getString(R.string.default_notification_channel_id);

        // Channels exist only from API 26; registering an existing id again does not create a
        // second channel, so this runs on every call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId, context.getString(R.string.default_notification_channel_name), NotificationManager.IMPORTANCE_DEFAULT);
            ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(channel);
        }

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, channelId);
        notificationBuilder.setSmallIcon(R.drawable.ic_stat_notify);
        notificationBuilder.setColor(context.getResources().getColor(R.color.bg_notification));
        notificationBuilder.setContentTitle(contentTitle);
        notificationBuilder.setContentText(contentText);
        notificationBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);
        notificationBuilder.setAutoCancel(true);
        // 1000 ms on and 0 ms off; with no off time the show-lights flag stays cleared.
        notificationBuilder.setLights(Color.YELLOW, 1000, 0);

        notificationBuilder.setContentIntent(pendingIntent);
        notificationBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        Notification notification2 = notificationBuilder.build();
        // Post-increment: the first notification uses id 20, the next one 21.
        notificationManager.notify(nextNotificationId++, notification2);
    }
}
