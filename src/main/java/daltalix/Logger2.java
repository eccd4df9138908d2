/*
 * Central logging for the library. Every level writes to Android Log only when Session2.debug is
 * set. Warnings, info and errors also go through broadcastLog, which timestamps the message,
 * appends it to an in-memory history and sends it as a local broadcast inside the app. Debug and
 * verbose messages reach Log only, and a set of already reported permission texts keeps each
 * permission warning to one.
 */
package daltalix;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;

import broadcast.LocalBroadcaster;

public final class Logger2 {

    public static final HashSet reportedPermissions;
    /**
     * Passed to LocalBroadcaster.getInstance on every broadcast.
     */
    public static Context context;
    /**
     * Holds each broadcast line with its timestamp; entries added here are not removed by this
     * class.
     */
    public static final ArrayList logHistory;

    static {
        reportedPermissions = new HashSet();
        logHistory = new ArrayList();
    }

    /**
     * Logs an event for the given session type.
     *
     * @param event {@link EventJson} instance to log
     */
    public static void logEvent(SessionType sessionType, EventJson event) {
        logInfo(String.format("<%s> Event logged: %s", sessionType.value, event));
    }

    public static void logReceiverState(NetworkReceiverHook receiver, boolean registered) {
        if (registered) {
            Logger2.logDebug(
                    String.format("BroadcastReceiver (%s) has been registered.", receiver.getClass().getSimpleName())
            );
        } else {
            Logger2.logDebug(
                    String.format("BroadcastReceiver (%s) has been unregistered.", receiver.getClass().getSimpleName())
            );
        }
    }

    public static void logWarning(String message) {
        if (Session2.debug) {
            String tag = "DaltaLix";
            Log.w(
                    tag, message
            );
            broadcastLog(
                    message
            );
        }
    }

    public static void logDebug(String message) {
        logDebugWithTag(
                "DaltaLix", message
        );
    }

    /**
     * Logs a warning about the missing network state permission, once per purpose.
     *
     * @param purpose describes what the permission is needed for
     */
    public static void warnPermissionMissing(final String purpose) {
        // The full sentence doubles as the de-duplication key, so two different purposes each warn
        // once while a repeated purpose stays silent. Example: two calls with 'retrieve the type
        // of the current connection.' produce one warning.
        String permissionIdentifier = String.format("Permission '%s' is needed to %s",
                Manifest.permission.ACCESS_NETWORK_STATE,
                purpose);
        if (!reportedPermissions.contains(permissionIdentifier)) {
            reportedPermissions.add(permissionIdentifier);
            logWarning(permissionIdentifier);
        }
    }

    public static void logInfo(String message) {
        if (Session2.debug) {
            String tag = "DaltaLix";
            Log.i(
                    tag, message
            );
            Logger2.broadcastLog(
                    message
            );
        }
    }

    /**
     * Takes an explicit tag, unlike the other levels, which use DaltaLix. It never broadcasts.
     */
    public static void logDebugWithTag(String tag, String message) {
        if (Session2.debug) {
            Log.d(
                    tag, message
            );
        }
    }

    public static void logError(String message) {
        logErrorWithTag(
                "DaltaLix", message
        );
    }

    public static void logErrorWithTag(String tag, String message) {
        if (Session2.debug) {
            Log.e(
                    tag, message
            );
            broadcastLog(
                    message
            );
        }
    }

    /**
     * Does not check Session2.debug itself; the callers in this class only call it under that
     * flag. The history entry gets a trailing newline and space, but the broadcast extra under
     * 'message' does not.
     */
    public static void broadcastLog(String message) {
        String timestamp = DateFormat.getDateTimeInstance().format(
                new Date()
        );
        logHistory.add(timestamp + " " + message + "\n ");
        Intent intent = new Intent("log_update");
        intent.putExtra("message", timestamp + " " + message);
        LocalBroadcaster.getInstance(context).sendBroadcast(intent);
    }

    public static void logVerbose(String message) {
        if (Session2.debug) {
            String tag = "DaltaLix";
            Log.v(
                    tag, message
            );
        }
    }
}
